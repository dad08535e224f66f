/*
 * An empty public class with no fields, methods or behaviour.
 */
package one.wier.memorials;

public class DataBindingTriggerClass { }
