/*
 * Drives the plugin through the stub Server with an admin holding dsec.use and dsec.bypass and a
 * player with no permissions. The admin toggles and lists entries, then onDisable and a second
 * Server on the same folder check that the state survives a restart. Last, each sender's commands
 * are checked for which are stopped.
 */
package me.jaltatro.dsec;

import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private Server server;

    /**
     * Clears earlier messages, so only this dispatch counts. The sender must receive no message
     * exactly when end is empty, so "" means "nothing was said".
     */
    private void check(CommandSender sender, String line, String end) throws Exception {
        sender.messages.clear();
        server.dispatch(sender, line);
        assertTrue(String.join("", sender.messages).endsWith(end) && sender.messages.isEmpty() == end.isEmpty());
    }

    @Test
    public void runsEachJob() throws Exception {
        server = new Server(plugins.getRoot());
        CommandSender admin = new CommandSender("dsec.use", "dsec.bypass");
        CommandSender player = new CommandSender();
        check(admin, "/dsecurity disable me", "now disabled!");
        check(admin, "/dsecurity disable me", "already disabled!");
        check(admin, "/dsecurity enable me", "re-enabled!");
        check(admin, "/dsecurity enable me", "already enabled!");
        check(admin, "/dsecurity disable plugins", "now disabled!");
        check(admin, "/dsecurity", "Admin commands");
        check(player, "/dsecurity", "");
        // The second Server reads config.yml from the same temporary folder, so the list below
        // proves the disabled entry was kept.
        server.plugin.onDisable();
        server = new Server(plugins.getRoot());
        check(admin, "/dsecurity list", ": \u00A7bplugins ");
        check(admin, "/plugins", "");
        // Upper case and the "bukkit:" prefix with an argument must still be stopped for a player
        // without bypass.
        check(player, "/PLUGINS", "inconvience.");
        check(player, "/bukkit:plugins x", "inconvience.");
        check(player, "/pl", "");
    }
}
