/*
 * Empty final class with no members, so it has no behavior.
 */
package app.network.callbacks;

public final class SpareStub {}
