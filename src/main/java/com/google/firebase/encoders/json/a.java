package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder that delegates to {@link JsonDataEncoderBuilder}; the delegate is not expected to return. */
public final class a implements ObjectEncoder {
  /**
   * Stateless singleton; the private constructor keeps this the only instance.
   */
  public static final a a = new a();

  private a() {}

  @Override
  public final void a(Object obj, Object ctx) {
    try {
      JsonDataEncoderBuilder.access$7100(obj, (ObjectEncoderContext) ctx);
      // Reached only if the delegate returns; throwing null raises a NullPointerException, which
      // the catch below passes on.
      throw null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so checked exceptions pass through unwrapped and this never
    // returns normally.
    throw (T) thrown;
  }
}
