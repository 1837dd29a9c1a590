package unnamed;

import com.just.agentweb.AgentWebUIControllerImplBase;

/** The browser's AgentWeb UI: AgentWeb's own error view and open-other-app prompt. */
public class AgentWebUiController extends AgentWebUIControllerImplBase {
}
