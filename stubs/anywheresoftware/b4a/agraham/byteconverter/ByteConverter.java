// Stand-in for agraham's ByteConverter: bytes to hex text.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
    public String HexFromBytes(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data)
            sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
