/*
 * Three constants naming filter states: enabled, disabled or system default.
 */
package unnamed;

public enum FilterMode {
   FILTER_ENABLED,
   FILTER_DISABLED,
   FILTER_SYSTEM_DEFAULT;
}
