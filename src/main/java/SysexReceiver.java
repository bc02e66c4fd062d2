import com.cycling74.max.Atom;
import com.cycling74.max.MaxObject;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;

/**
 * receives sysex messages and passes them over to Max
 */
public class SysexReceiver implements Receiver {
	
	private MaxObject max;
	
	public SysexReceiver(MaxObject max) {
		this.max = max;
	}
	
	public void close() {
	}
	
	/**
	 * sends the data to Max.
	 */
	public void send(MidiMessage message, long timeStamp) {
		
		// Non-sysex messages are ignored and produce no output.
		if (message instanceof SysexMessage) {
			// build an Atom array of the data (excluding sysex start/end flags)
			SysexMessage msg = (SysexMessage) message;
			byte[] msgData = msg.getMessage();
			int len = msg.getLength();
			// Drops the first and last byte, so a 7-byte message yields 5 atoms taken from indices
			// 1 to 5.
			Atom[] data = new Atom[len - 2];
			
			for (int i = 1; i < len - 1; i++) {
				data[i - 1] = Atom.newAtom(msgData[i]);
			}
			
			// With no MaxObject the data is still converted but never sent.
			if (max != null) {
				max.outlet(0, "sysex", data);
			}
		}
	}
	
	private void debug(SysexMessage msg) {
		
		String out = "";
		byte[] msgData = msg.getMessage();
		
		for (int i = 1; i < msgData.length - 1; i++) {
			out += msgData[i] + " ";
		}
		
		System.out.println(msg.getLength() + " : " + msgData.length + " : " + out);
	}
	
}
