/*
 * Holds an object identifier as a zero-terminated byte array of at most 30 bytes, streamed after a
 * one-byte type header of 2. Reading and writing stop at the first zero byte, which is itself
 * written and read as the terminator. Equality and hashing both look only at the bytes before the
 * terminator, which toString shows as dot-separated signed values.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Oid
  extends StreamableValue
{
  public byte[] bytes = null;
  
  public Oid() {}
  
  public Oid(byte[] bytes)
  {
    // The last element must be the terminator; this is checked only when assertions are enabled.
    assert (bytes[(bytes.length - 1)] == 0);
    this.bytes = bytes;
  }
  
  public final void write(DataOutputStream out)
    throws IOException
  {
    writeHeader(out);
    
    int i = 0;
    while (i < 30)
    {
      // The zero byte is written before the loop stops, so the reader sees where the identifier
      // ends.
      out.writeByte(bytes[i]);
      if (bytes[i] == 0) {
        break;
      }
      i++;
    }
  }
  
  public void read(DataInputStream in)
    throws IOException
  {
    int b;
    if ((b = in.readByte()) != 2) {
      throw new IOException(" Wrong Instance TYPE " + b + " received by InstanceOid ");
    }
    // A fresh 30-byte buffer is allocated, so every byte after the terminator stays zero.
    bytes = new byte[30];
    int i = 0;
    while (i < 30)
    {
      bytes[i] = in.readByte();
      if (bytes[i] == 0) {
        break;
      }
      i++;
    }
  }
  
  public final boolean isEmpty()
  {
    return (bytes == null) || (bytes[0] == 0);
  }
  
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    int i = 0;
    while ((bytes != null) && (i < 30) && (bytes[i] != 0))
    {
      if (i > 0) {
        sb.append('.');
      }
      // Bytes are appended as signed Java bytes, so 200 on the wire shows as -56.
      sb.append(bytes[i]);
      i++;
    }
    return sb.toString();
  }
  
  public final int[] toArray()
  {
    // length counts the terminator, so one is subtracted: bytes 1, 3, 6, 0 give length 4 and the
    // array 1, 3, 6.
    int[] result = new int[isEmpty() ? 0 : length() - 1];
    for (int i = 0; i < result.length; i++) {
      result[i] = bytes[i];
    }
    return result;
  }
  
  // Length including the terminating zero, or 0 when empty.
  public final int length()
  {
    if (isEmpty()) {
      return 0;
    }
    int i = 0;
    while ((i < 30) && (bytes[i] != 0)) {
      i++;
    }
    return isEmpty() ? 0 : i + 1;
  }
  
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Oid)) {
      return false;
    }
    Oid oid2 = (Oid)o;
    int len = oid2.length();
    if (length() != len) {
      return false;
    }
    // Stops before the terminator; both lengths are equal here, so both arrays hold that many
    // bytes.
    for (int i = 0; i < len - 1; i++) {
      if (bytes[i] != oid2.bytes[i]) {
        return false;
      }
    }
    return true;
  }
  
  public static void writeHeader(DataOutputStream dos)
    throws IOException
  {
    dos.writeByte(2);
  }
  
  public int hashCode()
  {
    return toString().hashCode();
  }
}
