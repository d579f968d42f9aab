/*
 * Provides one process-wide publish-subscribe channel built on java.util.Observable. register
 * lazily creates the shared EventSend, sendEvent wraps the event code and optional data in a map
 * for every observer, and unregister drops all observers at once.
 */
package com.drabefen.manager.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 事件分发工具类
 */
public class EventUtil {
    public static final String NOTIFY_EVENT = "notify_event";
    public static final String NOTIFY_DATA = "notify_data";
    public static EventSend eventSend;

    /**
     * 注册
     * @param observer 观察者
     */
    public static void register(Observer observer){
        if(eventSend == null){
            eventSend = new EventSend();
        }
        eventSend.addObserver(observer);
    }

    /**
     * 发送事件
     * @param event 事件类型
     * @param data 事件消息
     */
    public static void sendEvent(int event,Object data){
        // Events sent before the first register, or after unregister, are dropped silently.
        if(eventSend != null){
            eventSend.sendNotify(event,data);
        }
    }

    /**
     * 反注册
     */
    public static void unregister(){
        if(eventSend == null){
            return ;
        }
        eventSend.deleteObservers();
        eventSend = null;
    }

    public static class EventSend extends Observable {
        private EventSend(){
        }

        /**
         * The event code is stored as a boxed Integer. When data is null the NOTIFY_DATA key is
         * left out entirely, so a lookup of it returns null.
         */
        private Object packMessage(int event, Object data) {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put(NOTIFY_EVENT, event);
            if (data != null) {
                m.put(NOTIFY_DATA, data);
            }
            return m;
        }

        public void sendNotify(int event, Object data) {
            // Observable.notifyObservers does nothing unless setChanged was called first.
            setChanged();
            notifyObservers(packMessage(event, data));
        }
    }
}
