/*
 * Component factory holding one fixed object: each call passes it and the container to
 * Component.access$6200, then returns that same object.
 */
package com.google.firebase.components;

/** {@link ComponentFactory} that returns the initial value */
@SuppressWarnings("rawtypes")
public final class a implements ComponentFactory {
  public final Object a;

  public a(Object value) {
    this.a = value;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object a(ComponentContainer container) {
    Component.access$6200(a, container);
    return a;
  }
}
