/*
 * A Function that holds an MkIot and twelve values. Its apply method passes those values to
 * MkIot._lambda$doLogin$8$MkIot and returns that method's result. The call's final argument is the
 * value that arrives from the upstream stream.
 */
package com.symelio.mkiot.iotsys;

import io.reactivex.functions.Function;

// Captures the arguments of the doLogin lambda in MkIot.
public final class _$$Lambda$MkIot$wU4djyLR0jU_UYimj94v_jY4z2g implements Function {
   private final MkIot f$0;
   private final String f$1;
   private final String f$10;
   private final String f$11;
   private final int f$12;
   private final String f$2;
   private final String f$3;
   private final String f$4;
   private final String f$5;
   private final int f$6;
   private final String f$7;
   private final String f$8;
   private final String f$9;

   public _$$Lambda$MkIot$wU4djyLR0jU_UYimj94v_jY4z2g(MkIot f$0, String f$1, String f$2, String f$3, String f$4, String f$5, int f$6, String f$7, String f$8, String f$9, String f$10, String f$11, int f$12) {
      this.f$0 = f$0;
      this.f$1 = f$1;
      this.f$2 = f$2;
      this.f$3 = f$3;
      this.f$4 = f$4;
      this.f$5 = f$5;
      this.f$6 = f$6;
      this.f$7 = f$7;
      this.f$8 = f$8;
      this.f$9 = f$9;
      this.f$10 = f$10;
      this.f$11 = f$11;
      this.f$12 = f$12;
   }

   /**
    * Arguments go in numeric field order, f$1 to f$12, not declaration order, so f$6 and f$12 are
    * the int parameters. The incoming value is cast to Long, so any other type throws
    * ClassCastException.
    */
   @Override
   public final Object apply(Object value) throws Exception {
      return this.f$0._lambda$doLogin$8$MkIot(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, (Long)value);
   }
}
