// Starts the stand-in panel and control servers and hands the control address to the app through the setting mt.control.url.
package stubs

class StandIns(val panel: PanelServer, val control: ControlServer) {
    companion object {
        /** The one set of servers of this JVM: the app's Retrofit services keep the first addresses they are given. */
        val shared by lazy { start() }

        fun start(): StandIns {
            val panel = PanelServer.start()
            val control = ControlServer.start(panel.url)
            System.setProperty("mt.control.url", control.url)
            return StandIns(panel, control)
        }
    }
}
