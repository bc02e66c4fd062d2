/*
 * Finds the MIDI input with the fixed name, opens it and feeds its transmitter into a
 * SysexReceiver bound to this object, which sends sysex data out the single outlet. Deletion
 * closes transmitter, receiver and device in that order.
 */
import com.cycling74.max.MaxObject;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Transmitter;

public class MaxMidi extends MaxObject {
	
	// name of the input device the sysex data is read from
	private static String MIDI_YOKE_1 = "In From Midi Yoke:  1";
	
	private MidiDevice inputDevice;
	private Transmitter transmitter;
	private SysexReceiver sysexReceiver;
	
	public MaxMidi() {
		post("0.2");
		declareOutlets(new int[] {15});
		setOutletAssist(new String[] {"sysex"});
		// Runs last, so the outlet is declared before any sysex can arrive.
		connect();
	}
	
	/**
	 * connects to Midi Yoke 1
	 */
	private void connect() {
		
		inputDevice = getInput();
		
		if (inputDevice != null) {
			// Created before opening, so notifyDeleted can close it whenever a device was found,
			// even if opening failed.
			sysexReceiver = new SysexReceiver(this);
			try {
				inputDevice.open();
				transmitter = inputDevice.getTransmitter();
				transmitter.setReceiver(sysexReceiver);
			} catch (MidiUnavailableException e) {
				post("MIDI NOT AVAILABLE");
				e.printStackTrace();
			}
		} else {
			post("No input device");
		}
	}
	
	/**
	 * cleanup
	 */
	public void notifyDeleted() {
		
		if (inputDevice != null) {
			// Still null when open or getTransmitter threw.
			if (transmitter != null) {
				transmitter.close();
			}
			sysexReceiver.close();
			inputDevice.close();
		}
		
		gc();
	}
	
	/**
	 * Finds the MIDI Yoke 1 input device, or returns null if there is none.
	 */
	public MidiDevice getInput() {
		
		MidiDevice device = null;
		MidiDevice.Info[] aInfos = MidiSystem.getMidiDeviceInfo();
		
		for (int i = 0; i < aInfos.length; i++) {
			
			try {
				device = MidiSystem.getMidiDevice(aInfos[i]);
				// getMaxTransmitters returns -1 for unlimited, so any nonzero value counts as able
				// to transmit.
				boolean isInput = (device.getMaxTransmitters() != 0);
				post("Checking " + aInfos[i].getName());
				
				// The first match wins; names compare case-insensitively.
				if (isInput && aInfos[i].getName().equalsIgnoreCase(MIDI_YOKE_1)) {
					return device;
				}
				
			} catch (MidiUnavailableException e) {
				post("Device not available : " + MIDI_YOKE_1);
			}
			
		}
		
		return null;
	}
	
}
