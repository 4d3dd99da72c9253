package com.mt;

import android.util.SparseArray;
import com.google.firebase.OooO0O0_2;

public abstract class ConstantTable {
   // Data binding variable names keyed by BR id (see DataBinderMapperImpl.convertBrIdToString).
   public static final SparseArray<String> table = new SparseArray<>(65);

   static {
      table.put(0, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(1, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(2, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(3, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(4, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(5, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(6, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(7, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(8, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(9, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(10, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(11, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(12, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(13, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(14, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(15, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(16, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(17, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(18, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(19, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(20, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(21, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(22, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(23, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(24, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(25, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(26, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(27, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(28, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(29, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(30, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(31, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(32, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(33, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(34, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(35, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(36, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(37, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(38, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(39, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(40, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(41, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(42, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(43, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(44, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(45, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(46, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(47, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(48, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(49, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(50, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(51, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(52, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(53, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(54, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(55, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(56, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(57, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(58, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(59, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(60, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(61, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(62, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(63, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
      table.put(64, OooO0O0_2.OooOOO0(new byte[0], new byte[0]));
   }
}
