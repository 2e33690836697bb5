package com.mitetec;

/** This class indicates the task progress. */
public abstract class ProgressCounter {

   private final long total;
   private final double percentPerUnit;
   private int done = 0;
   private int lastStep = 0;
   
   /** Called on each step. */
   public abstract void step();
   
   /** Adds the given number of units to the progress. */
   public final void advance(final int units) {
      lastStep = units;
      // Negative units are accepted and lower the done count.
      done += units;
   }

   /** Gets the value of last step. */
   public final int getLastStep() {
      return lastStep;
   }
   
   /** Returns the total number of units. */
   public final long getTotal() {
      return total;
   }

   /** Returns the number of done units. */
   public final int getDone() {
      return done;
   }

   /** Returns approximate completion as a number between 0 and 100. */
   public final double getPercent() {
      return done * percentPerUnit;
   }

   /** Constructor. */
   public ProgressCounter(final long total) {
      this.total = total;
      // Precomputes each unit's share. A total of 200 gives 0.5, so 50 done units read as 25
      // percent. A zero total gives NaN before the first unit and infinity after it.
      this.percentPerUnit = 100 / (double) this.total;
   }
}
