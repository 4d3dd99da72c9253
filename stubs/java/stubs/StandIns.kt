// Starts the stand-in panel and control servers and hands the control address to the app through the setting mt.control.url.
package stubs

class StandIns(val panel: PanelServer, var control: ControlServer) {
    companion object {
        /** One set per JVM (per Robolectric sandbox): the app keeps the first addresses it is given. */
        val shared by lazy { start() }

        fun start(): StandIns {
            val panel = PanelServer.start()
            val control = ControlServer.start(panel.url)
            System.setProperty("mt.control.url", control.url)
            return StandIns(panel, control)
        }
    }
}
