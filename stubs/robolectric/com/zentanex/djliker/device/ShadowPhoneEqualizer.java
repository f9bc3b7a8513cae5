// Stand-in for a phone's equalizer effect under Robolectric, whose own equalizer has no level
// range and no presets: 5 bands from -15 to 15 dB, and named presets that set their band levels.
package com.zentanex.djliker.device;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class ShadowPhoneEqualizer extends ShadowEqualizer {
    protected static final int LEVEL_RANGE = 1, BAND_LEVEL = 2, CENTER_FREQ = 3, CURRENT_PRESET = 6,
            NUM_OF_PRESETS = 7, PRESET_NAME = 8;
    private static final int[] CENTER_FREQUENCIES_HZ = {60, 230, 910, 3600, 14000};
    private static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Rock"};
    private static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {500, 300, -100, 300, 500}};

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        key.order(ByteOrder.nativeOrder());
        int index = key.limit() >= 8 ? key.getInt(4) : 0;
        ByteBuffer value = buffer(32);
        switch (key.getInt(0)) {
            case LEVEL_RANGE:
                value.putShort((short) -1500).putShort((short) 1500);
                break;
            case BAND_LEVEL:
                value.putShort((short) 0);
                break;
            case CENTER_FREQ:
                // A band number of 5 or more throws ArrayIndexOutOfBoundsException here, unlike
                // Android's Equalizer.getCenterFreq, which reports a bad band as
                // IllegalArgumentException.
                value.putInt(CENTER_FREQUENCIES_HZ[index] * 1000);
                break;
            case NUM_OF_PRESETS:
                value.putShort((short) PRESET_NAMES.length);
                break;
            case PRESET_NAME:
                // the name ends with a 0 byte
                value.put(PRESET_NAMES[index].getBytes(StandardCharsets.ISO_8859_1)).put((byte) 0);
                break;
            default:
                return super.getDefaultParameter(key);
        }
        value.flip();
        return Optional.of(value);
    }

    // using a preset sets its band levels
    @Override
    @Implementation
    protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        ByteBuffer key = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
        if (paramSize == 4 && key.getInt(0) == CURRENT_PRESET) {
            // A preset number outside 0 to 3 throws ArrayIndexOutOfBoundsException in this stub,
            // while Android's Equalizer.usePreset rejects it with IllegalArgumentException.
            short[] levels = PRESET_LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
            for (int band = 0; band < levels.length; band++) {
                super.native_setParameter(8, buffer(8).putInt(BAND_LEVEL).putInt(band).array(),
                        2, buffer(2).putShort(levels[band]).array());
            }
        }
        return super.native_setParameter(paramSize, param, valueSize, value);
    }
}
