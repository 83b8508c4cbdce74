// Stand-in for the app's server: command-line start (`standin.server.StandInMainKt [port]`), runs until killed.
package standin.server

fun main(args: Array<String>) {
    val server = StandInServer()
    val port = server.start(args.firstOrNull()?.toIntOrNull() ?: StandInServer.DEFAULT_PORT)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println("stand-in server listening on ws://127.0.0.1:$port/")
    Thread.currentThread().join()
}
