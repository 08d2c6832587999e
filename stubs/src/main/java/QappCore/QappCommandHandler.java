// Stand-in for the QappCore component's command handler (the component is not here): how the
// session started, which the host sets on the component's QAPPCOMMHAND at login.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class QappCommandHandler extends IDDocument
{
  private MyWebEntryPoint QappFrm;
  public boolean StartedByQappCommand;
  public IDVariant SessionInitiatorType = new IDVariant("");

  public void SetMainFrm(Object mainfrm, Object imdb) { QappFrm = (MyWebEntryPoint)mainfrm; }
  public DOMDObj GetMD() { return MyMDOInit.GetMetaData("QappCommandHandler"); }
  public boolean sessionStartedByQappCommand() { return QappFrm.QAPPCOMMHAND.StartedByQappCommand; }
  public IDVariant getQappCoreSessionInitiatorType() { return QappFrm.QAPPCOMMHAND.SessionInitiatorType; }
}
