package ixvelio.app.remove.melvovan.screen.editor

import java.net.BindException
import stubs.server.StandInServer

/** The stand-in server on base_endpoint's port (8080), waiting up to a minute while another run holds the port. */
fun standInServerOnBaseEndpoint(): StandInServer {
    val deadline = System.currentTimeMillis() + 60_000
    while (true) {
        try {
            return StandInServer.start(8080)
        } catch (e: BindException) {
            if (System.currentTimeMillis() > deadline) throw e
            Thread.sleep(500)
        }
    }
}
