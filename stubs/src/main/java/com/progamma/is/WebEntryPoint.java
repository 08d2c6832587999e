// Stand-in for the runtime's web entry point, the host side of a session (com.progamma is not served
// by any registry): error handler, trace, commands, roles, the session's user and its open forms.
// Each entry point registers with its application under its package name.
package com.progamma.is;

import com.progamma.IDVariant;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WebEntryPoint implements IWebEntryPoint
{
  public static class Trace
  {
    public final List<String> Messages = new ArrayList<>();

    public void Add(String msg, int code, int level) { Messages.add(msg); }
    public void AddMsg(int level, String category, int code, String source, String msg) { Messages.add("[" + code + "] " + source + ": " + msg); }
    public void AddParameter(String category, String source, String name, String value) { Messages.add("  " + name + " = " + value); }
  }

  public class ErrorHandler
  {
    public void ProcError(String className, String method, Exception e) { DTTObj.Add("Error in " + className + "." + method + ": " + e, 0, 0); }
  }

  public static class Commands
  {
    public final Map<Integer, Boolean> Visible = new LinkedHashMap<>();

    public void set_CmdVisible(int cmd, boolean visible) { Visible.put(cmd, visible); }
  }

  public static class Roles
  {
    public int glbAutLevel = 0;
  }

  private final WebEntryPoint Application;
  private final Map<String, WebEntryPoint> Components = new HashMap<>();
  public Trace DTTObj = new Trace();
  public ErrorHandler ErrObj = new ErrorHandler();
  public Commands CmdObj = new Commands();
  public Roles RolObj = new Roles();
  public IDDocHelper DocHelper = new IDDocHelper();
  public LinkedList DOModifiedList = new LinkedList();
  public HashMap SchemaCache = new HashMap();
  public String UserName;
  public IDVariant UserRole = new IDVariant();
  public boolean RefreshUI;
  public final List<WebForm> OpenForms = new ArrayList<>();

  // app: the application this entry point is a component of (null: it is the application).
  public WebEntryPoint(WebEntryPoint app)
  {
    Application = app == null ? this : app;
    if (app != null) DTTObj = app.DTTObj;
    Application.Components.put(getClass().getPackageName(), this);
  }

  public IWebEntryPoint GetApplication() { return Application; }
  public IDDocument CreateDocument(String ClassName) { return null; }
  public WebEntryPoint GetCompFromNameSpace(String NameSpace) { return Application.Components.get(NameSpace); }
  public Trace getDTTObj() { return DTTObj; }
  public void set_UserRole(IDVariant role) { UserRole = new IDVariant(role); }
  public void set_RefreshUI(boolean refresh) { RefreshUI = refresh; }
}
