// Stands in for the app's control server: answers the control request with the API addresses (ApiBean) the app then races.
package stubs

class ControlServer private constructor(panelUrl: String, port: Int) {
    private val server = loopback(port)
    val url = "http://127.0.0.1:${server.address.port}/control"

    init {
        // path "": the panel's endpoints sit at the root of its address
        server.createContext("/control") { it.reply(200, "application/json", gson.toJson(mapOf("api" to listOf(panelUrl), "path" to "", "sub" to emptyList<String>()))) }
        server.start()
    }

    fun stop() = server.stop(0)

    companion object {
        /** On [port], or on a free port when it is 0. */
        fun start(panelUrl: String, port: Int = 0) = ControlServer(panelUrl, port)
    }
}
