// stand-in for Max: creates [mxj MaxMidi], sends each line of standard input (MIDI in hex) to
// MIDI Yoke port 1, then deletes the object
import java.io.BufferedReader;
import java.io.InputStreamReader;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;

public class MaxHost {
	
	public static void main(String[] args) throws Exception {
		MaxMidi maxMidi = new MaxMidi();
		Receiver yoke = maxMidi.getInput().getReceiver();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] hex = line.trim().split("\\s+");
			byte[] data = new byte[hex.length];
			for (int i = 0; i < hex.length; i++) {
				data[i] = (byte) Integer.parseInt(hex[i], 16);
			}
			if (data[0] == (byte) 0xF0) {
				yoke.send(new SysexMessage(data, data.length), -1);
			} else {
				yoke.send(new ShortMessage(data[0] & 0xFF, data[1], data[2]), -1);
			}
		}
		maxMidi.notifyDeleted();
	}
	
}
