// Stand-in for the maker's sound-wave Wi-Fi sender, which no registry serves: it plays the Wi-Fi
// name and password as FSK tones (one frequency a 0 bit, another a 1 bit) through an AudioTrack.
package com.yytx.samrtcloudsdk.tools.wifi;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.charset.StandardCharsets;

public class LSFSKSet {
	private static final int SAMPLE_RATE = 44100, BIT_MS = 20, FREQ_0 = 1800, FREQ_1 = 2400;
	private static LSFSKSet instance = null;
	private AudioTrack audioTrack = null;

	public static synchronized LSFSKSet getInstance(Context c) {
		if (instance == null) {
			instance = new LSFSKSet();
		}
		return instance;
	}

	private static byte[] getBytes(String name, String password) {
		return (name + "\n" + password).getBytes(StandardCharsets.UTF_8);
	}

	public int getPlayTime(String name, String password) {
		return getBytes(name, password).length * 8 * BIT_MS;
	}

	public synchronized boolean sendWifiSet(String name, String password) {
		stopSend();
		byte[] data = getBytes(name, password);
		int samplesPerBit = SAMPLE_RATE * BIT_MS / 1000;
		final byte[] pcm = new byte[data.length * 8 * samplesPerBit * 2];
		int k = 0;
		for (byte b : data) {
			for (int bit = 7; bit >= 0; bit--) {
				int freq = ((b >> bit) & 1) == 0 ? FREQ_0 : FREQ_1;
				for (int n = 0; n < samplesPerBit; n++) {
					short sample = (short) (Math.sin(2 * Math.PI * freq * n / SAMPLE_RATE) * 16000);
					pcm[k++] = (byte) sample;
					pcm[k++] = (byte) (sample >> 8);
				}
			}
		}
		try {
			final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STREAM);
			audioTrack = track;
			track.play();
			new Thread() {
				@Override
				public void run() {
					track.write(pcm, 0, pcm.length);
				}
			}.start();
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public synchronized void stopSend() {
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
	}
}
