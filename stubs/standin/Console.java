// Stand-in for the Minecraft server's console, used only to try the plug-in on the stand-in server.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.server.ServerCommandEvent;

/**
 * Loads the plug-in, ticks 20 times a second and runs the console lines between ticks:
 * time set <ticks>, join <player> [world], op <player>, as <player> <command line>, stop, or a
 * plug-in command run as the console. The end of input stops the server too.
 */
public class Console {

	public static void main(String[] args) throws Exception {
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String line = in.readLine(); line != null; line = in.readLine())
					lines.add(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();

		Server server = new Server();
		server.loadPlugin(null);
		while (true) {
			long start = System.currentTimeMillis();
			server.tick();
			for (String line = lines.poll(); line != null; line = lines.poll()) {
				if (!run(server, line.trim())) {
					server.disablePlugin();
					return;
				}
			}
			Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
		}
	}

	/**
	 * Runs one console line; false once the server is to stop.
	 */
	private static boolean run(Server server, String line) {
		if (line.isEmpty())
			return true;
		server.getPluginManager().callEvent(new ServerCommandEvent(line));
		String[] words = line.split(" +");
		try {
			if (line.equals("stop")) {
				return false;
			} else if (words.length == 3 && words[0].equals("time") && words[1].equals("set")) {
				for (World world : server.getWorlds())
					world.setTime(Long.parseLong(words[2]));
			} else if (words.length >= 2 && words[0].equals("join")) {
				server.join(words[1], server.getWorld(words.length > 2 ? words[2] : "world"));
			} else if (words.length == 2 && words[0].equals("op")) {
				server.getPlayer(words[1]).setOp(true);
			} else if (words.length >= 3 && words[0].equals("as")) {
				server.dispatchCommand(server.getPlayer(words[1]), line.split(" +", 3)[2]);
			} else {
				server.dispatchCommand(server.getConsoleSender(), line);
			}
		} catch (RuntimeException e) {
			System.out.println("Could not run '" + line + "': " + e);
		}
		return true;
	}
}
