// stand-in for the MIDI Yoke driver's port 1: one loopback device, "In From Midi Yoke:  1"
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;

public class MidiYokeProvider extends MidiDeviceProvider {
	
	private static final MidiDevice.Info INFO = new MidiDevice.Info("In From Midi Yoke:  1", "", "", "") {};
	private static final MidiDevice PORT = new Port();
	
	public MidiDevice.Info[] getDeviceInfo() {
		return new MidiDevice.Info[] {INFO};
	}
	
	/**
	 * Any Info gives the one port here, whereas MidiDeviceProvider's contract throws
	 * IllegalArgumentException for an unsupported Info.
	 */
	public MidiDevice getDevice(MidiDevice.Info info) {
		return PORT;
	}
	
	private static class Port implements MidiDevice {
		
		private final List<Transmitter> transmitters = new CopyOnWriteArrayList<>();
		private boolean open;
		
		/**
		 * sends what it gets on to the receivers of the open transmitters
		 */
		private final Receiver loop = new Receiver() {
			public void send(MidiMessage message, long timeStamp) {
				for (Transmitter transmitter : transmitters) {
					if (transmitter.getReceiver() != null) {
						transmitter.getReceiver().send(message, timeStamp);
					}
				}
			}
			
			public void close() {
			}
		};
		
		public MidiDevice.Info getDeviceInfo() {
			return INFO;
		}
		
		public void open() {
			open = true;
		}
		
		public void close() {
			open = false;
		}
		
		public boolean isOpen() {
			return open;
		}
		
		public long getMicrosecondPosition() {
			return -1;
		}
		
		public int getMaxReceivers() {
			return -1;
		}
		
		public int getMaxTransmitters() {
			return -1;
		}
		
		public Receiver getReceiver() {
			return loop;
		}
		
		/**
		 * This is always a fresh empty list, while a MidiDevice lists the open receivers handed
		 * out by getReceiver.
		 */
		public List<Receiver> getReceivers() {
			return new CopyOnWriteArrayList<>();
		}
		
		public List<Transmitter> getTransmitters() {
			return transmitters;
		}
		
		public Transmitter getTransmitter() {
			Transmitter transmitter = new Transmitter() {
				private Receiver receiver;
				
				public void setReceiver(Receiver receiver) {
					this.receiver = receiver;
				}
				
				public Receiver getReceiver() {
					return receiver;
				}
				
				public void close() {
					transmitters.remove(this);
				}
			};
			transmitters.add(transmitter);
			return transmitter;
		}
		
	}
	
}
