package com.caverock.androidsvg;

public final class o0OOO0o extends o000OO00_2 {
   public static final o0OOO0o OooO0O0 = new o0OOO0o(-16777216);
   public static final o0OOO0o OooO0OO = new o0OOO0o(0);
   public final int OooO00o;

   public o0OOO0o(int value) {
      this.OooO00o = value;
   }

   @Override
   public final String toString() {
      return String.format("", this.OooO00o);
   }
}
