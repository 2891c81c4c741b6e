/*
 * Orders strings so that embedded numbers compare by value. Each string is split into runs of
 * digits and runs of other characters. Non-digit runs are compared with the supplied Collator, and
 * digit runs are compared digit by digit without parsing, so numbers of any length work. For
 * example, "file2" sorts before "file10", because after equal "file" chunks the run "2" is shorter
 * than "10". Arguments are cast to String, so other types throw ClassCastException.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
   public final Collator collator;

   public NaturalOrderComparator(Collator collator) {
      this.collator = collator;
   }

   @Override
   public final int compare(Object aa, Object ba) {
      Collator collator = this.collator;
      String a = (String)aa;
      String b = (String)ba;
      int ia = 0;
      int ib = 0;
      int nza = 0;
      int nzb = 0;
      int ca = 0;
      int cb = 0;
      int resultOfStringCmp = 0;
      int lenb = b.length();
      int lena = a.length();

      outer:
      while(ia != lena || ib != lenb) {
         // A string that runs out of characters at the start of a step is the smaller, so "abc"
         // sorts before "abc1".
         if(ia == lena) {
            resultOfStringCmp = -1;
            break;
         }

         if(ib == lenb) {
            resultOfStringCmp = 1;
            break;
         }

         ca = a.charAt(ia);
         cb = b.charAt(ib);
         boolean isCaDigit = Character.isDigit((char)ca);
         boolean isCbDigit = Character.isDigit((char)cb);
         int endb;
         if(isCaDigit && isCbDigit) {
            // Skip leading zeros; their count only breaks ties between equal numbers
            for(nza = 0; ca == 48; ca = a.charAt(ia)) {
               ++nza;
               ++ia;
               if(ia == lena) {
                  break;
               }
            }

            for(nzb = 0; cb == 48; cb = b.charAt(ib)) {
               ++nzb;
               ++ib;
               if(ib == lenb) {
                  break;
               }
            }

            // endb and isWsb are 1 when a run held only zeros. A zero-only run sorts before any
            // run with a nonzero digit, and two zero-only runs count as equal, so scanning
            // continues after them.
            endb = ia == lena?1:(Character.isDigit((char)ca)?0:1);
            int isWsb = ib == lenb?1:(Character.isDigit((char)cb)?0:1);
            if(endb == 0 || isWsb == 0) {
               if(endb != 0) {
                  resultOfStringCmp = -1;
                  break;
               }

               if(isWsb != 0) {
                  resultOfStringCmp = 1;
                  break;
               }

               int strStartA = 0;

               int strStartB;
               // The longer digit run wins; for equal lengths the first differing digit decides
               while(true) {
                  // strStartA keeps the first nonzero digit difference, for example '3' against
                  // '5' gives -2; it decides only when both runs have the same length.
                  if(strStartA == 0) {
                     strStartA = ca - cb;
                  }

                  ++ia;
                  ++ib;
                  if(ia == lena && ib == lenb) {
                     // Both strings end on equal numbers, so more leading zeros sorts later: "7"
                     // comes before "007" because nza - nzb = 0 - 2.
                     strStartB = strStartA == 0?nza - nzb:strStartA;
                     break;
                  }

                  if(ia == lena) {
                     // a's digits have run out. If b's run also stops here, the lengths match and
                     // the digit difference decides; otherwise a is the smaller.
                     if(strStartA != 0 && !Character.isDigit((char)b.charAt(ib))) {
                        strStartB = strStartA;
                     } else {
                        strStartB = -1;
                     }
                     break;
                  }

                  if(ib == lenb) {
                     if(strStartA != 0 && !Character.isDigit((char)a.charAt(ia))) {
                        strStartB = strStartA;
                     } else {
                        strStartB = 1;
                     }
                     break;
                  }

                  ca = a.charAt(ia);
                  cb = b.charAt(ib);
                  boolean isNextCaDigit = Character.isDigit((char)ca);
                  boolean isNextCbDigit = Character.isDigit((char)cb);
                  // Both runs ended together; when the numbers are equal, the outer loop resumes
                  // at the following characters, and leading zeros are not compared there.
                  if(!isNextCaDigit && !isNextCbDigit) {
                     if(strStartA == 0) {
                        continue outer;
                     }

                     strStartB = strStartA;
                     break;
                  }

                  // a's run is shorter, so its value is smaller whatever its digits; for example,
                  // 99 sorts before 100.
                  if(!isNextCaDigit) {
                     strStartB = -1;
                     break;
                  }

                  if(!isNextCbDigit) {
                     strStartB = 1;
                     break;
                  }
               }

               resultOfStringCmp = strStartB;
               break;
            }
         } else {
            // At least one side is not a digit here. Each side takes its current character plus
            // the non-digits after it, so a digit facing a letter is also compared by the
            // Collator.
            endb = ia + 1;

            int endr;
            for(endr = ib + 1; endb < lena && !Character.isDigit(a.charAt(endb)); ++endb) {
               ;
            }

            while(endr < lenb && !Character.isDigit(b.charAt(endr))) {
               ++endr;
            }

            int cmp;
            // If the Collator calls the chunks equal, both are skipped and comparison continues;
            // this includes chunks that differ only in ways the Collator ignores.
            resultOfStringCmp = (cmp = collator.compare(a.substring(ia, endb), b.substring(ib, endr))) != 0?cmp:0;
            if(resultOfStringCmp == 0) {
               ia = endb;
               ib = endr;
               continue;
            }
            break;
         }
      }

      return resultOfStringCmp;
   }
}
