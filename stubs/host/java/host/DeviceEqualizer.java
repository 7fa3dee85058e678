package host;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Host stand-in for a device's equalizer engine. Robolectric's own shadow reports a band level
 * range of [0, 0], centre frequencies of 0 and no level before one is set; a device answers with
 * its ranges, given here: levels from -15 dB to +15 dB, five bands centred from 60 Hz to 14 kHz,
 * each flat until set. Values the app sets are kept by the shadow it extends.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
	static final short MIN_LEVEL = -1500;
	static final short MAX_LEVEL = 1500;
	static final int[] CENTRES = { 60000, 230000, 910000, 3600000, 14000000 };

	private static ByteBuffer value(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
	}

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
		ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
		switch (key.getInt(0)) {
		case Equalizer.PARAM_LEVEL_RANGE:
			return Optional.of(value(4).putShort(MIN_LEVEL).putShort(MAX_LEVEL).flip());
		case Equalizer.PARAM_BAND_LEVEL:
			return Optional.of(value(2).putShort((short) 0).flip());
		case Equalizer.PARAM_CENTER_FREQ:
			return Optional.of(value(4).putInt(CENTRES[key.getInt(4)]).flip());
		default:
			return super.getDefaultParameter(parameter);
		}
	}
}
