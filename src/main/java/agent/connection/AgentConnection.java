package agent.connection;

import agent.OfficeServiceAgentStub;

import com.ixronix.jytusm.wps.agent.AgentMessageService;

/**
 * 实现了 OfficeServiceAgentStub 类
 * */
public class AgentConnection extends OfficeServiceAgentStub {

    public boolean enabled = true;
    /**
     * The service argument is not stored or used; the stub parent is built with its own default
     * state.
     */
    public AgentConnection(AgentMessageService service){

    }
}
