/*
 * Feeds a sysex and a note-on into the loopback port MaxMidi opened, then checks that only the
 * sysex leaves outlet 0 and that nothing arrives after notifyDeleted closes the port.
 */
import static org.junit.Assert.*;

import com.cycling74.max.Atom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import org.junit.Test;

public class MaxMidiTest {
	
	@Test
	public void sendsSysexFromMidiYokeUntilDeleted() throws Exception {
		List<String> sent = new ArrayList<>();
		MaxMidi maxMidi = new MaxMidi() {
			public void outlet(int index, String message, Atom[] args) {
				sent.add(index + " " + message + " " + Arrays.toString(args));
			}
		};
		MidiDevice port = maxMidi.getInput();
		Receiver yoke = port.getReceiver();
		SysexMessage sysex = new SysexMessage(new byte[] {(byte) 0xF0, 0x43, 0x10, 0x4C, 0x00, (byte) 0xF7}, 6);
		yoke.send(sysex, -1);
		yoke.send(new ShortMessage(ShortMessage.NOTE_ON, 0x3C, 0x40), -1);
		// The F0 and F7 bytes are dropped, so 0x43, 0x10, 0x4C, 0x00 print as 67, 16, 76, 0.
		assertEquals(Arrays.asList("0 sysex [67, 16, 76, 0]"), sent);
		maxMidi.notifyDeleted();
		assertFalse(port.isOpen());
		yoke.send(sysex, -1);
		// Still one entry, so the repeated sysex no longer reaches the outlet.
		assertEquals(1, sent.size());
	}
	
}
