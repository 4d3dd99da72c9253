package com.caverock.androidsvg;

public abstract class oOO00O extends o000O00O {
   @Override
   public final void OooO0O0(o000O_2 node) throws SVGParseException {
      if (node instanceof o00O00O) {
         this.OooO.add(node);
      } else {
         throw new SVGParseException("Text content elements cannot contain " + node + " elements.");
      }
   }
}
