/*
 * Keeps a set of ints as a list of inclusive IntPair ranges, kept sorted and merged by addRange so
 * that contains can binary-search it. The constructors and addAll all feed values through
 * addRange. The frozen flag makes add, addRange and dropReservedValues throw. count sums the range
 * lengths. toString and formatWith render the ranges, and formatWith names each value through a
 * TokenVocabulary, with -1 and -2 shown as special text.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class IntRangeSet {
   /**
    * Sorted by start, with no two ranges overlapping or touching as addRange builds it; contains
    * depends on that order.
    */
   public final ArrayList ranges;
   /**
    * When true, add, addRange and dropReservedValues throw IllegalStateException, and addAll fails
    * through addRange.
    */
   public boolean frozen;

   public IntRangeSet(int... ints) {
      // Capacity is one slot per argument, but merging can leave fewer ranges: the arguments 1, 2,
      // 3 end as the single range 1..3.
      this.ranges = new ArrayList(ints.length);
      int[] values = ints;
      int length = ints.length;

      for(int i = 0; i < length; ++i) {
         int e = values[i];
         this.add(e);
      }

   }

   public IntRangeSet(IntRangeSet other) {
      // Starts from the empty varargs constructor, then copies the ranges; frozen is not copied,
      // so the copy can be changed.
      this();
      this.addAll(other);
   }

   @Override
   public final boolean equals(Object object) {
      return object != null && object instanceof IntRangeSet && this.ranges.equals(((IntRangeSet)object).ranges);
   }

   @Override
   public final int hashCode() {
      int hc = 0;

      IntPair r;
      // Each range adds its first and then its second endpoint to the running hash, so finish is
      // given two values per range.
      for(Iterator it = this.ranges.iterator(); it.hasNext(); hc = HashUtil.update(HashUtil.update(hc, r.first), r.second)) {
         r = (IntPair)it.next();
      }

      return HashUtil.finish(hc, this.ranges.size() * 2);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      if (this.ranges != null && !this.ranges.isEmpty()) {
         // The surrounding text is added only when more than one value is held, so a single value
         // prints bare.
         if (this.count() > 1) {
            sb.append(StringDecoder2.d(""));
         }

         Iterator it = this.ranges.iterator();

         while(it.hasNext()) {
            IntPair pair = (IntPair)it.next();
            int first = pair.first;
            int last = pair.second;
            if (first == last) {
               if (first == -1) {
                  sb.append(StringDecoder2.d(""));
               } else {
                  sb.append(first);
               }
            } else {
               sb.append(first);
               sb.append(StringDecoder2.d(""));
               sb.append(last);
            }

            if (it.hasNext()) {
               sb.append(StringDecoder2.d(""));
            }
         }

         if (this.count() > 1) {
            sb.append(StringDecoder2.d(""));
         }

         return sb.toString();
      } else {
         // A null or empty range list prints as a fixed text.
         return StringDecoder2.d("");
      }
   }

   public final void add(int value) {
      if (this.frozen) {
         throw new IllegalStateException(StringDecoder2.d(""));
      } else {
         this.addRange(value, value);
      }
   }

   /**
    * Walks the sorted list once. A new range that lies wholly before an entry is inserted there,
    * and one that lies wholly after an entry moves on to the next. A range that overlaps or
    * touches an entry merges with it and then absorbs the later entries it reaches. Example: with
    * 1..3 and 7..9, addRange(4,6) touches 1..3 and becomes 1..6, which touches 7..9, so the list
    * ends as 1..9.
    */
   public final void addRange(int first, int last) {
      IntPair range = IntPair.of(first, last);
      if (this.frozen) {
         throw new IllegalStateException(StringDecoder2.d(""));
      } else if (range.second >= range.first) {
         ListIterator iter = this.ranges.listIterator();

         while(iter.hasNext()) {
            IntPair test = (IntPair)iter.next();
            if (range.equals(test)) {
               return;
            }

            // neither adjacent to nor overlapping this range
            if (range.first != test.second + 1 && range.second != test.first - 1
                  && (range.first < test.first && range.second < test.first || range.first > test.second)) {
               if (range.first < test.first && range.second < test.first) {
                  // lies entirely before it: insert in front
                  iter.previous();
                  iter.add(range);
                  return;
               }
               continue;
            }

            // The merged span replaces the current entry in place.
            range = IntPair.of(Math.min(range.first, test.first), Math.max(range.second, test.second));
            iter.set(range);

            // absorb following ranges that touch the merged one
            while(iter.hasNext()) {
               test = (IntPair)iter.next();
               if ((range.first == test.second + 1 || range.second == test.first - 1) || (range.first >= test.first || range.second >= test.first) && range.first <= test.second) {
                  // Removes the absorbed entry, steps back to the merged one to widen it, then
                  // steps forward so the scan resumes after it.
                  iter.remove();
                  iter.previous();
                  iter.set(IntPair.of(Math.min(range.first, test.first), Math.max(range.second, test.second)));
                  iter.next();
               } else {
                  return;
               }
            }

            return;
         }

         // Reached when the list is empty or the range lies past every entry.
         this.ranges.add(range);
      }
   }

   public final void addAll(IntRangeSet set) {
      if (set != null) {
         ArrayList list = set.ranges;
         int i = 0;

         for(int size = list.size(); i < size; ++i) {
            IntPair range = (IntPair)list.get(i);
            this.addRange(range.first, range.second);
         }
      }

   }

   /**
    * Example: in 1..3 and 7..9, a search for 8 first sees 1..3, which ends below 8, so it moves
    * right to 7..9, which holds 8 and returns true.
    */
   public final boolean contains(int value) {
      ArrayList r = this.ranges;
      int max = r.size() - 1;
      int min = 0;

      while(min <= max) {
         int mid = (min + max) / 2;
         IntPair pair = (IntPair)r.get(mid);
         if (pair.second < value) {
            min = mid + 1;
            continue;
         }

         if (pair.first <= value) {
            return true;
         }

         max = mid - 1;
      }

      return false;
   }

   public final boolean isEmpty() {
      return this.ranges == null || this.ranges.isEmpty();
   }

   /**
    * Removes the value -2 by scanning from the lowest range and stopping at the first range that
    * starts above -2. A range that is just -2 is deleted, and one that starts or ends at -2 is
    * shortened by one. One that spans -2 is split, so -5..4 becomes -5..-3 plus -1..4.
    */
   public final void dropReservedValues() {
      if (this.frozen) {
         throw new IllegalStateException(StringDecoder2.d(""));
      } else {
         ArrayList list = this.ranges;
         int i = 0;

         for(int size = list.size(); i < size; ++i) {
            IntPair range = (IntPair)list.get(i);
            if (-2 < range.first) {
               break;
            }

            if (-2 == range.first && -2 == range.second) {
               list.remove(i);
               break;
            }

            if (-2 == range.first) {
               ++range.first;
               break;
            }

            if (-2 == range.second) {
               --range.second;
               break;
            }

            if (-2 > range.first && -2 < range.second) {
               // split around -2
               int reserved = range.second;
               range.second = -3;
               // The upper part goes back in through addRange, which places it after the shortened
               // range.
               this.addRange(-1, reserved);
            }
         }

      }
   }

   /**
    * Adds second - first + 1 for each range: 1..3 and 7..9 give 6, and an empty set gives 0.
    */
   public final int count() {
      ArrayList r = this.ranges;
      int size = r.size();
      int i = 0;
      int count;
      if (size == 1) {
         IntPair pair = (IntPair)r.get(0);
         count = pair.second - pair.first + 1;
      } else {
         for(count = 0; i < size; ++i) {
            IntPair pair = (IntPair)r.get(i);
            count += pair.second - pair.first + 1;
         }
      }

      return count;
   }

   /**
    * Renders like toString but expands each range value by value through format.displayName. The
    * value -1 uses the unspecified text and -2 the reserved text, so neither is passed to
    * displayName.
    */
   public final String formatWith(TokenVocabulary format) {
      StringBuilder sb = new StringBuilder();
      if (this.ranges != null && !this.ranges.isEmpty()) {
         if (this.count() > 1) {
            sb.append(StringDecoder2.d(""));
         }

         Iterator it = this.ranges.iterator();

         while(it.hasNext()) {
            IntPair pair = (IntPair)it.next();
            int first = pair.first;
            int last = pair.second;
            String reserved = StringDecoder2.d("");
            String unspecified = StringDecoder2.d("");
            String separator = StringDecoder2.d("");
            int i;
            if (first == last) {
               if (first == -1) {
                  reserved = unspecified;
               } else if (first != -2) {
                  reserved = format.displayName(first);
               }

               sb.append(reserved);
            } else {
               for(i = first; i <= last; ++i) {
                  if (i > first) {
                     sb.append(separator);
                  }

                  sb.append(i == -1 ? unspecified : (i == -2 ? reserved : format.displayName(i)));
               }
            }

            if (it.hasNext()) {
               sb.append(separator);
            }
         }

         if (this.count() > 1) {
            sb.append(StringDecoder2.d(""));
         }

         return sb.toString();
      } else {
         return StringDecoder2.d("");
      }
   }
}
