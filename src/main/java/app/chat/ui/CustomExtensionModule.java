/*
 * Changes the chat input's plugin list for every conversation type. It takes the default modules,
 * drops each file plugin, and appends one CustomPluginModule at the end.
 */
package app.chat.ui;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class CustomExtensionModule extends DefaultExtensionModule {

  @Override
  public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
    List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
    // Removing through the ListIterator avoids the ConcurrentModificationException that removing
    // through the list itself would cause mid-loop. The list returned by super must support
    // removal and adding.
    ListIterator<IPluginModule> iterator = pluginModules.listIterator();
    while (iterator.hasNext()) {
      IPluginModule next = iterator.next();
      if (next instanceof FilePlugin) {
        //删除底部没用的文件菜单按钮
        iterator.remove();;
      }
    }
    //添加自定义插件
    pluginModules.add(new CustomPluginModule());
    return pluginModules;
  }
}
