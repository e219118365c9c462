/*
 * Provider wrapping one registrar: get() first passes it to ComponentRuntime.Builder.access$6200,
 * then returns that same registrar instance.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/** A provider for a Registrar */
public final class e implements Provider {
  public final ComponentRegistrar a;

  public e(ComponentRegistrar registrar) {
    this.a = registrar;
  }

  @Override
  public final Object get() {
    ComponentRuntime.Builder.access$6200(this.a);
    return this.a;
  }
}
