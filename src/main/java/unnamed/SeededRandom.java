package unnamed;

import java.util.Random;

/**
 * The game's random source, started from a seed.
 */
public class SeededRandom extends Random
{
   public SeededRandom(long seed)
   {
      // The same seed always gives the same sequence of numbers.
      super(seed);
   }
}
