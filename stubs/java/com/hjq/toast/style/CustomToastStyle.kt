// Stands in for Toaster's CustomToastStyle (com.hjq.toast): the toast's layout and where it shows.
package com.hjq.toast.style

class CustomToastStyle(val layoutId: Int, val gravity: Int, val xOffset: Int, val yOffset: Int)
