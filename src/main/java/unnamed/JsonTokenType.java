/*
 * Token kinds for streaming JSON: array and object bounds, names, scalar values and end of
 * document.
 */
package unnamed;

public enum JsonTokenType {
   BEGIN_ARRAY,
   END_ARRAY,
   BEGIN_OBJECT,
   END_OBJECT,
   NAME,
   STRING,
   NUMBER,
   BOOLEAN,
   NULL,
   END_DOCUMENT;
}
