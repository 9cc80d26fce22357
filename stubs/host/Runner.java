// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the game as a client with an integrated server, or with --server as a dedicated server,
 * and runs the console commands read from standard input until quit.
 */
public class Runner {
	public static void main(String[] args) throws Exception {
		Host host = Host.start(args.length == 0 || !args[0].equals("--server"));
		System.out.println("loaded " + Host.loader.modId + " as a " + (host.client ? "client" : "dedicated server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			if (!line.isBlank())
				System.out.print(host.command(line));
		}
	}
}
