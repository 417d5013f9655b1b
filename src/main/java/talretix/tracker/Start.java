/*
 * Bukkit plugin entry point that, on enable, writes default message and setting keys to the config
 * file and then creates the track listener, which registers itself for interact events. It also
 * answers the tracker command. With no argument or an unknown one it prints a help block. With
 * reload, it re-reads the config for operators or holders of pt.reload.
 */
package talretix.tracker;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.fusesource.jansi.Ansi;

public class Start extends JavaPlugin{

	  public void onEnable()
	  {
	    // Defaults are saved before new track(this) so that they exist when track's static message
	    // strings are read during its class initialisation.
	    loadConfiguration();
	    registerEvents();
	    System.out.println(Ansi.ansi().fg(Ansi.Color.GREEN) + "PlayerTracker by TrackerDev enabled" + Ansi.ansi().fg(Ansi.Color.DEFAULT));
	  }

	  /**
	   * Read when the plugin object is created, before onEnable adds the defaults, so replies take
	   * track.prefix instead.
	   */
	  String prefix1 = getConfig().getString("Config.Messages.Prefix");
	  String prefix = ChatColor.translateAlternateColorCodes('&', prefix1 + " ");

	  public void onDisable()
	  {
	    System.out.println(Ansi.ansi().fg(Ansi.Color.RED) + "PlayerTracker by TrackerDev disabled" + Ansi.ansi().fg(Ansi.Color.DEFAULT));
	  }

	  private void registerEvents()
	  {
		// The constructor registers the listener itself, so the instance need not be kept.
		new track(this);
	  }
	  
	  /**
	   * Matches & followed by one hex digit, ignoring case, and swaps in the section sign, so
	   * "&AHi&z" becomes "§AHi&z"; formatting codes such as &l are left as they are.
	   */
	  public static String replaceColors(String string){
		    return string.replaceAll("(?i)&([a-f0-9])", "§$1");    
		  }

	  public void loadConfiguration()
	  {
		 //Config.Messages
	      getConfig().addDefault("Config.Messages.Prefix", "&aTrack&b>");
	      getConfig().addDefault("Config.Messages.NoPlayer", "&cNo Player found !");
	      getConfig().addDefault("Config.Messages.TrackedMessage", "&aThe Player &b" + "[TrackedPlayer]" + "&a is &b" + "[Blocks]" + "&a away !");
	      getConfig().addDefault("Config.Messages.TrackedPlayerColor", "&aThe Player&b");
	      getConfig().addDefault("Config.Messages.BlockDistanceColor", "&a is&b");
	      getConfig().addDefault("Config.Messages.BlocksAway", "&ablocks away !");
	      //Config.Settings
	      getConfig().addDefault("Config.Settings.TrackerItem", "COMPASS");
	      getConfig().addDefault("Config.Settings.EnableTracker", true);
	      getConfig().addDefault("Config.Settings.ShowMessageOnTrack", true);
	      getConfig().addDefault("Config.Settings.ShowNoPlayerFoundMessage", true);
	      
			// copyDefaults adds only keys missing from the file, so saveConfig keeps values an
			// admin has changed.
			getConfig().options().copyDefaults(true);
			saveConfig();
	  }

	  public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args)
	  {
		
	    CommandSender p = sender;
	  	if (cmd.getName().equalsIgnoreCase("tracker"))
	    {
	      if (args.length < 1) {
	        p.sendMessage("§1[================================]");
	        p.sendMessage("§aPlayerTrackerPlus§3 by§b TrackerDev");
	        p.sendMessage("§3/tracker reload§7 Reload The Config");
	        p.sendMessage("§1[================================]");
	      }
	      else
	      {
	        if (args[0].equalsIgnoreCase("reload"))
	        {
	          if (p.isOp() || p.hasPermission("pt.reload")) {
	            // Values read on each use, such as TrackerItem and the Track2 messages, follow the
	            // reload; the static strings in track keep the values read at class
	            // initialisation.
	            reloadConfig();
	            p.sendMessage("§aConfig Reloadet !!!");
	          } else {
	            p.sendMessage(track.prefix + "§cNo Permissions !");
	          }

	        } else {
	          p.sendMessage("§1[================================]");
	          p.sendMessage("§aPlayerTrackerPlus§3 by§b TrackerDev");
	          p.sendMessage("§3/tracker reload§7 Reload The Config");
	          p.sendMessage("§1[================================]");
	        }
	      }
	    }
	    // Returning true for every command stops Bukkit from printing the command's usage text.
	    return true;
	  }

	}
