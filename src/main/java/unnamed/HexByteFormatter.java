package unnamed;

import kotlin.jvm.functions.Function1;

// The app's byte formatter for signatures: two lowercase hex digits a byte, in every mode.
public final class HexByteFormatter implements Function1<Byte, CharSequence> {
    public HexByteFormatter(int mode) {
    }

    @Override
    public CharSequence invoke(Byte b) {
        return String.format("%02x", b);
    }
}
