// Stand-in for the runtime's array type (com.progamma is not served by any registry): the module only
// receives it, empty, in AfterLoad.
package com.progamma;

public class IDArray {}
