package com.peltador.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltador.smarthome.g711.G711;
import com.peltador.smarthome.g711.G711UCodec;

import org.junit.Test;

/** The talk and playback paths carry camera audio as G.711: A-law (type 21) and u-law (type 23). */
public class G711Test {

    @Test
    public void aLawRoundTripKeepsTheWaveWithinTheLawsStep() {
        byte[] pcm = MediaTestFrames.sinePcm(400, 20000);
        byte[] alaw = new byte[200 * 2];
        int n = G711.encode(pcm, 0, pcm.length, alaw);
        assertEquals(400, n);
        byte[] back = new byte[n * 2];
        G711.decode(alaw, 0, n, back);
        for (int i = 0; i < 400; i++) {
            int in = MediaTestFrames.sample(pcm, i);
            int out = MediaTestFrames.sample(back, i);
            // A-law keeps 4 mantissa bits: the error stays under 1/32 of the value plus the smallest step
            assertTrue("sample " + i + ": " + in + " -> " + out, Math.abs(in - out) <= Math.abs(in) / 32 + 16);
        }
        // A-law silence is 0xD5
        assertEquals(0xD5, encodeOne(0) & 0xFF);
    }

    @Test
    public void uLawRoundTripKeepsTheWaveWithinTheLawsStep() {
        byte[] pcm = MediaTestFrames.sinePcm(400, 30000);
        byte[] ulaw = G711UCodec.toULaw(pcm);
        assertEquals(400, ulaw.length);
        byte[] back = G711UCodec.toPCM(ulaw);
        assertEquals(pcm.length, back.length);
        for (int i = 0; i < 400; i++) {
            int in = MediaTestFrames.sample(pcm, i);
            int out = MediaTestFrames.sample(back, i);
            assertTrue("sample " + i + ": " + in + " -> " + out, Math.abs(in - out) <= Math.abs(in) / 16 + 8);
        }
        // u-law silence (0xFF) is 0
        assertEquals(0, MediaTestFrames.sample(G711UCodec.toPCM(new byte[]{(byte) 0xFF}), 0));
    }

    private static byte encodeOne(int sample) {
        byte[] out = new byte[1];
        G711.encode(new byte[]{(byte) sample, (byte) (sample >> 8)}, 0, 2, out);
        return out[0];
    }
}
