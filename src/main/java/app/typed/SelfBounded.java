/*
 * Empty marker whose type argument must itself extend SelfBounded.
 */
package app.typed;

public interface SelfBounded<T extends SelfBounded<T>> {}
