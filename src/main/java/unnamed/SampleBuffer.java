/*
 * Holds serializable public counters alongside four parallel arrays, each sized for fifty samples.
 */
package unnamed;

import java.io.Serializable;

public final class SampleBuffer implements Serializable
{

   public int head;
   public int tail;
   public int count;
   public int limit;
   public int[] indices = new int[50];
   public int[] counts = new int[50];
   public double[] timestamps = new double[50];
   public double[] values = new double[50];
}
