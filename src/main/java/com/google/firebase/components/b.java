/*
 * Fixed-value component factory: a(container) hands the stored object and the container to
 * Component.access$6700, then returns the stored object unchanged.
 */
package com.google.firebase.components;

/** ComponentFactory that returns the initial value */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class b implements ComponentFactory {
  public final Object a;

  public b(Object value) {
    this.a = value;
  }

  @Override
  public final Object a(ComponentContainer container) {
    Component.access$6700(a, container);
    return a;
  }
}
