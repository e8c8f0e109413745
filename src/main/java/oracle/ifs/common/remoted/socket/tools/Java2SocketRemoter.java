/*
 * Command-line generator that reads a remoted interface and its implementation class by
 * reflection. It writes two Java sources into the working directory: a client class ending in _st
 * that extends Stub and implements the interface, and a server class ending in _sk that extends
 * Skeleton and dispatches on an operation number. The constructor does all the work in order: it
 * validates the two classes, sorts the interface methods, gives each a unique constant name, and
 * then emits stub and skeleton text side by side, so both files share one numbering. Primitives
 * cross the call boxed, through getObjectConverter, and are unboxed through getIntrinsicConverter,
 * while getTypeName shortens java.lang and IfsException names in the emitted text.
 */
package oracle.ifs.common.remoted.socket.tools;

import java.io.FileWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

public class Java2SocketRemoter
{
    // PUBLIC METHODS ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void main(
        String args[]
        )
    {
        int exitCode = 0;
        
        try
        {
            // Exactly two arguments are required. Any other count prints the usage text and sets
            // exit code -1 without generating anything.
            if (args != null && args.length == 2)
            {
                String interfaceClassname = args[0];
                String implementationClassname = args[1];
                // The constructor performs the whole generation, and the instance itself is not
                // kept.
                new Java2SocketRemoter(interfaceClassname, implementationClassname);
            }
            else
            {
                System.out.println();
                System.out.println("Usage: java oracle.ifs.common.remoted.socket.tools.Java2SocketRemoter <interface> <implementation>");
                System.out.println();
                System.out.println("where: <interface> is the fully-qualified classname of the remoted interface");
                System.out.println("       <implementation> is the fully-qualified classname of the implementation");
                System.out.println();
                exitCode = -1;
            }
        }
        catch (Exception e)
        {
            System.out.println();
            System.out.println(new StringBuffer().append("Java2SocketRemoter - ").append(e.toString()).toString());
            System.out.println();
            e.printStackTrace();
            // Any exception, including the validation failures thrown by the constructor, is
            // printed with its stack trace and turns into exit code -1.
            exitCode = -1;
        }
        
        // System.exit always runs, so the process ends with 0 only when both files were written
        // without an exception.
        System.exit(exitCode);
    }    
    
    public Java2SocketRemoter(
        String interfaceClassname,
        String implementationClassname
        ) throws Exception
            
    {
        // Both names must resolve on the classpath, or Class.forName throws
        // ClassNotFoundException, which main reports.
        Class interfaceClass = Class.forName(interfaceClassname);
        Class implementationClass = Class.forName(implementationClassname);
        // The Remoteable class is looked up once and kept in a static field. classForName turns
        // its absence into a NoClassDefFoundError.
        Class remoteableClass = (remoteableClassCache == null) ? (remoteableClassCache = classForName("oracle.ifs.common.remoted.Remoteable")) : (remoteableClassCache);
        
        if (!interfaceClass.isInterface())
        {
            throw new Exception(new StringBuffer().append(interfaceClassname).append(" not an interface").toString());
        }
            
        if (implementationClass.isInterface())
        {
            throw new Exception(new StringBuffer().append(implementationClassname).append(" not a class").toString());
        }
            
        if (!interfaceClass.isAssignableFrom(implementationClass))
        {
            throw new Exception(new StringBuffer().append(implementationClassname).append(" does not implement ").append(interfaceClassname).toString());
        }
        
        // The interface itself must extend Remoteable. The implementation already passed the
        // assignability check above, so it then implements Remoteable as well.
        if (!remoteableClass.isAssignableFrom(interfaceClass))
        {
            throw new Exception(new StringBuffer().append(implementationClassname).append(" does not implement oracle.ifs.common.remoted.Remoteable").toString());
        }
        
        // Every emitted line ends with the platform line separator.
        String newline = System.getProperty("line.separator");
        StringBuffer stub = new StringBuffer();
        StringBuffer skel = new StringBuffer();
   
        // getMethods on an interface also returns public methods inherited from its
        // superinterfaces, so those get operations too. The array order is not fixed, which is why
        // it is sorted below.
        Method[] methods = interfaceClass.getMethods();
        int methodCount = (methods == null) ? (0) : (methods.length);
        
        // Brute force sort of the methods so that in line changes in the interface
        // do not change the method index. Least to greatest stringwise compare.
        
        for (int i = methodCount - 1; i > 0; i--)
        {
            // A bubble sort on Method.toString(). Each pass moves the greatest remaining signature
            // up to position i. Those strings start with the modifiers and the fully-qualified
            // return type, so methods sort by return type before name. A method's index, and so
            // its operation number, depends only on the set of signatures, not on declaration
            // order.
            for (int j = 0; j < i; j++)
            {
                String first = methods[j].toString();
                String second = methods[j + 1].toString();
                
                if (first.compareTo(second) > 0)
                {
                    Method temp = methods[j];
                    methods[j] = methods[j + 1];
                    methods[j + 1] = temp;
                }
            }
        }
        
        // Guarantee that the method names are unique otherwise strange things
        // can happen. We need to track which names we've seen.
        
        String[] operationNames = new String[methodCount];
        // Used as a set of the constant names already handed out, and it is checked before each
        // name is accepted.
        Hashtable usedNames = new Hashtable();
        
        for (int i = 0; i < methodCount; i++)
        {
            Method method = methods[i];
            // Names are upper-cased, so overloads and names differing only in case map to the same
            // base. For example, getName and getname both give OPERATION_GETNAME.
            String s = new StringBuffer().append("OPERATION_").append(method.getName().toUpperCase()).toString();
        
            if (usedNames.containsKey(s))
            {
                // On a collision the method's sorted index is appended. If OPERATION_FIND is taken
                // and another find sits at index 4, it becomes OPERATION_FIND_4.
                s = new StringBuffer().append(s).append("_").append(i).toString();
            }
            
            usedNames.put(s, s);
            // operationNames[i] pairs with methods[i], and its constant value is i.
            operationNames[i] = s;
        }
        
        // Strip the package names from the classnames.
        
        int implDot = implementationClassname.lastIndexOf('.');
        String unqualifiedImplementationClassname;
        
        // With no package, lastIndexOf returns -1 and the name is used as is.
        if (implDot == -1)
        {
            unqualifiedImplementationClassname = implementationClassname;
        }
        else
        {
            // For example, "com.x.FooImpl" gives "FooImpl", which names the generated classes
            // FooImpl_st and FooImpl_sk and their files.
            unqualifiedImplementationClassname = implementationClassname.substring(implDot + 1);
        }
        
        int interfaceDot = interfaceClassname.lastIndexOf('.');
        String unqualifiedInterfaceClassname;
        
        if (interfaceDot == -1)
        {
            unqualifiedInterfaceClassname = interfaceClassname;
        }
        else
        {
            // The short interface name goes into the stub's implements clause. The matching import
            // of the full name is emitted below.
            unqualifiedInterfaceClassname = interfaceClassname.substring(interfaceDot + 1);
        }
        
        // Generate Java.
        stub.append(new StringBuffer().append("//").append(newline).toString());
        stub.append(new StringBuffer().append("// Machine generated.  Do not hand edit.").append(newline).toString());
        stub.append(new StringBuffer().append("//").append(newline).toString());
        stub.append(newline);

        skel.append(new StringBuffer().append("//").append(newline).toString());
        skel.append(new StringBuffer().append("// Machine generated.  Do not hand edit.").append(newline).toString());
        skel.append(new StringBuffer().append("//").append(newline).toString());
        skel.append(newline);
        
        // Both generated classes go into the socket package whatever the input packages are, so
        // Stub and Skeleton resolve there without an import.
        stub.append(new StringBuffer().append("package oracle.ifs.common.remoted.socket;").append(newline).toString());
        stub.append(newline);
            
        skel.append(new StringBuffer().append("package oracle.ifs.common.remoted.socket;").append(newline).toString());
        skel.append(newline);
                    
        stub.append(new StringBuffer().append("import oracle.ifs.common.IfsException;").append(newline).toString());
        stub.append(newline);

        skel.append(new StringBuffer().append("import oracle.ifs.common.IfsException;").append(newline).toString());
        skel.append(newline);

        // The stub imports the interface it implements, and the skeleton imports the
        // implementation class it casts to.
        stub.append(new StringBuffer().append("import ").append(interfaceClassname).append(";").append(newline).toString());
        stub.append(newline);
        
        skel.append(new StringBuffer().append("import ").append(implementationClassname).append(";").append(newline).toString());
        skel.append(newline);
        
        stub.append(new StringBuffer().append("public class ").append(unqualifiedImplementationClassname).append("_st").append(newline).toString());
        stub.append(new StringBuffer().append("\textends Stub").append(newline).toString());
        stub.append(new StringBuffer().append("\timplements ").append(unqualifiedInterfaceClassname).append(newline).toString());
        stub.append(new StringBuffer().append("{").append(newline).toString());
        // This is the same serialVersionUID value that Stub declares.
        stub.append(new StringBuffer().append("\tprivate static final long serialVersionUID = 990900000000L;").append(newline).toString());
        
        skel.append(new StringBuffer().append("class ").append(unqualifiedImplementationClassname).append("_sk").append(newline).toString());
        skel.append(new StringBuffer().append("\textends Skeleton").append(newline).toString());
        skel.append(new StringBuffer().append("{").append(newline).toString());

        for (int operationIndex = 0; operationIndex < methodCount; operationIndex++)
        {
            // One constant is emitted per method, with the sorted index as its value. For example,
            // the third method gets "= 2". The skeleton's case labels refer to these constants.
            stub.append(new StringBuffer().append("\tprotected static final short ").append(operationNames[operationIndex]).append(" = ").append(operationIndex).append(";").append(newline).toString());
        }

        stub.append(newline);
        stub.append(new StringBuffer().append("\tprotected ").append(unqualifiedImplementationClassname).append("_st()").append(newline).toString());
        stub.append(new StringBuffer().append("\t\tthrows IfsException").append(newline).toString());
        stub.append(new StringBuffer().append("\t{").append(newline).toString());
        // Calls Stub's protected no-argument constructor. The endpoint is set later through
        // initialize.
        stub.append(new StringBuffer().append("\t\tsuper();").append(newline).toString());
        stub.append(new StringBuffer().append("\t}").append(newline).toString());
        
        skel.append(new StringBuffer().append("\tprotected ").append(unqualifiedImplementationClassname).append("_sk()").append(newline).toString());
        skel.append(new StringBuffer().append("\t\tthrows IfsException").append(newline).toString());
        skel.append(new StringBuffer().append("\t{").append(newline).toString());
        skel.append(new StringBuffer().append("\t\tsuper();").append(newline).toString());
        skel.append(new StringBuffer().append("\t}").append(newline).toString());
        skel.append(newline);
        skel.append(new StringBuffer().append("\tprotected Object invoke(short operation, Object[] args)").append(newline).toString());
        skel.append(new StringBuffer().append("\t\tthrows Exception").append(newline).toString());
        skel.append(new StringBuffer().append("\t{").append(newline).toString());
        skel.append(new StringBuffer().append("\t\tObject returnValue = null;").append(newline).toString());
        // The emitted code casts the object returned by Skeleton's getImplementation to the
        // implementation class, so each case can call its methods directly.
        skel.append(new StringBuffer().append("\t\t").append(unqualifiedImplementationClassname).append(" implementation = (").append(unqualifiedImplementationClassname).append(")getImplementation();").append(newline).toString());
        skel.append(newline);
        skel.append(new StringBuffer().append("\t\tswitch (operation)").append(newline).toString());
        skel.append(new StringBuffer().append("\t\t{").append(newline).toString());
        
        for (int operationIndex = 0; operationIndex < methodCount; operationIndex++)
        {
            Method method = methods[operationIndex];
            // Interface methods report public and abstract. XOR flips the abstract bit, so
            // Modifier.toString yields "public" for the concrete generated method.
            String modifiers = Modifier.toString(method.getModifiers() ^ Modifier.ABSTRACT); // remove the "abstract" keyword
            Class returnType = method.getReturnType();
            Class[] parameterTypes = method.getParameterTypes();
            int parameterTypeCount = (parameterTypes == null) ? (0) : (parameterTypes.length);
            Class[] exceptionTypes = method.getExceptionTypes();
            int exceptionTypeCount = (exceptionTypes == null) ? (0) : (exceptionTypes.length);

            stub.append(newline);
            // getTypeName shortens java.lang types and IfsException. Every other type keeps its
            // fully-qualified name, so the stub needs no further imports.
            stub.append(new StringBuffer().append("\t").append(modifiers).append(" ").append(getTypeName(returnType)).toString());
            stub.append(new StringBuffer().append(" ").append(method.getName()).append(newline).toString());
            stub.append(new StringBuffer().append("\t(").append(newline).toString());
            
            // Parameters.
            
            for (int j = 0; j < parameterTypeCount; j++)
            {
                Class parameterType = parameterTypes[j];
                
                // Parameters are named by position as v0, v1 and so on, with a comma after each
                // one except the last.
                stub.append(new StringBuffer().append("\t\t").append(getTypeName(parameterType)).append(" v").append(j).toString());
                
                if (j != (parameterTypeCount - 1))
                {
                    stub.append(",");
                }
                
                stub.append(newline);
            }
            
            stub.append("\t) throws ");
            
            // Exceptions.
            Class javaLangExceptionClass = (javaLangExceptionClassCache == null) ? (javaLangExceptionClassCache = classForName("java.lang.Exception")) : (javaLangExceptionClassCache);
            // Set when any declared exception renders as the short name IfsException, which
            // getTypeName gives only for oracle.ifs.common.IfsException.
            boolean throwsIfsException = false;
                
            for (int j = 0; j < exceptionTypeCount; j++)
            {
                Class exceptionType = exceptionTypes[j];
                
                // A declared throwable that is not an Exception, meaning an Error type, aborts
                // generation.
                if (!javaLangExceptionClass.isAssignableFrom(exceptionType))
                {
                    throw new Exception(new StringBuffer().append("Cannot throw java.lang.Error: ").append(method.getName()).toString());
                }
                
                String s = getTypeName(exceptionType);
                
                if (s.equals("IfsException"))
                {
                    throwsIfsException = true;
                }
                
                // A comma goes before every exception except the first, which gives "throws A, B".
                if (j != 0)
                {
                    stub.append(", ");
                }
                
                stub.append(s);
            }
            
            stub.append(newline);
            
            if (!throwsIfsException)
            {
                // Both files are written only at the end of the constructor, so this aborts before
                // either file is created.
                throw new Exception(new StringBuffer().append("Must throw IfsException: ").append(method.getName()).toString());
            }
            
            stub.append(new StringBuffer().append("\t{").append(newline).toString());
            
            // A void method gets no local, and its emitted call is a bare statement.
            if (!isVoid(returnType))
            {
                stub.append(new StringBuffer().append("\t\t").append(getTypeName(returnType)).append(" returnValue;").append(newline).toString());
                stub.append(newline);
            }
            
            stub.append(new StringBuffer().append("\t\ttry").append(newline).toString());
            stub.append(new StringBuffer().append("\t\t{").append(newline).toString());
            
            // This builds the emitted call "invoke(<constant>, new Object[] { ... })". With no
            // parameters the array literal is empty.
            String s = "";
            s = new StringBuffer().append(s).append("invoke(").toString();
            s = new StringBuffer().append(s).append(operationNames[operationIndex]).append(",").toString();
            s = new StringBuffer().append(s).append(" new Object[] { ").toString();
            
            for (int j = 0; j < parameterTypeCount; j++)
            {
                Class parameterType = parameterTypes[j];
                
                if (j != 0)
                {
                    s = new StringBuffer().append(s).append(", ").toString();
                }
                
                // Primitive arguments are boxed and references are passed as they are. An int v0
                // becomes "new Integer(v0)", and a String v1 stays "v1".
                s = new StringBuffer().append(s).append(getObjectConverter(new StringBuffer().append("v").append(j).toString(), parameterType)).toString();
            }
            
            s = new StringBuffer().append(s).append(" })").toString();
            
            if (!isVoid(returnType))
            {
                s = new StringBuffer().append("(").append(getObjectTypeName(returnType)).append(")").append(s).toString();
                // For an int return the line becomes "returnValue =
                // ((Integer)invoke(...)).intValue()". For a String it is "returnValue =
                // (String)invoke(...)".
                s = new StringBuffer().append("returnValue = ").append(getIntrinsicConverter(s, returnType)).toString();
            }
            
            stub.append(new StringBuffer().append("\t\t\t").append(s).append(";").append(newline).toString());
            stub.append(new StringBuffer().append("\t\t}").append(newline).toString());
            
            // Catch all the application specific exceptions and rethrow them.
            boolean declaresException = false;
            
            for (int j = 0; j < exceptionTypeCount; j++)
            {
                // Each declared exception is caught and rethrown unchanged, in declaration order,
                // unless an earlier declared superclass already catches it. IfsException is always
                // among them, so it is never rewrapped.
                Class exceptionType = exceptionTypes[j];
                
                // Only java.lang.Exception itself counts here. Declaring a subclass of it still
                // leaves the generic catch below in place.
                if (exceptionType == javaLangExceptionClass)
                {
                    declaresException = true;
                }
                
                // javac rejects a catch clause for a subtype of one already caught. With "throws
                // Exception, IfsException", the IfsException clause is skipped, while the reverse
                // order emits both.
                if (isCaughtEarlier(exceptionTypes, j))
                {
                    continue;
                }
                
                stub.append(new StringBuffer().append("\t\tcatch (").append(getTypeName(exceptionType)).append(" e)").append(newline).toString());
                stub.append(new StringBuffer().append("\t\t{").append(newline).toString());
                stub.append(new StringBuffer().append("\t\t\tthrow e;").append(newline).toString());
                stub.append(new StringBuffer().append("\t\t}").append(newline).toString());
            }
            
            // Anything not declared, such as runtime or transport failures, is wrapped in a new
            // IfsException with code 40030 and the original as cause, unless Exception itself is
            // declared.
            if (!declaresException)
            {
                // The broadest catch comes last, after the specific ones, because Java requires
                // narrower catch clauses to come first.
                stub.append(new StringBuffer().append("\t\tcatch (Exception e)").append(newline).toString());
                stub.append(new StringBuffer().append("\t\t{").append(newline).toString());
                stub.append(new StringBuffer().append("\t\t\tthrow new IfsException(40030, e);").append(newline).toString());
                stub.append(new StringBuffer().append("\t\t}").append(newline).toString());
            }
            
            if (!isVoid(returnType))
            {
                stub.append(newline);
                stub.append(new StringBuffer().append("\t\treturn returnValue;").append(newline).toString());
            }
            
            stub.append(new StringBuffer().append("\t}").append(newline).toString());
            
            // A blank line separates the cases but is not placed before the first one.
            if (operationIndex != 0)
            {
                skel.append(newline);
            }
            
            // The label uses the stub's constant, for example "case (FooImpl_st.OPERATION_FIND):".
            // The skeleton must therefore compile together with the matching _st class.
            skel.append(new StringBuffer().append("\t\t\tcase (").append(unqualifiedImplementationClassname).append("_st.").append(operationNames[operationIndex]).append("):").append(newline).toString());
            skel.append(new StringBuffer().append("\t\t\t{").append(newline).toString());
            
            for (int j = 0; j < parameterTypeCount; j++)
            {
                Class parameterType = parameterTypes[j];
                // Each argument is cast back and unboxed for primitives. An int at position 0
                // gives "int v0 = ((Integer)args[0]).intValue();", and a String gives "String v0 =
                // (String)args[0];".
                skel.append(new StringBuffer().append("\t\t\t\t").append(getTypeName(parameterType)).append(" v").append(j).append(" = ").append(getIntrinsicConverter(new StringBuffer().append("(").append(getObjectTypeName(parameterType)).append(")args[").append(j).append("]").toString(), parameterType)).append(";").append(newline).toString());
            }

            if (parameterTypeCount != 0)
            {
                skel.append(newline);
            }
            
            // Create the actual call statement
            
            s = new StringBuffer().append("implementation.").append(method.getName()).append("(").toString();
            
            for (int j = 0; j < parameterTypeCount; j++)
            {
                if (j != 0)
                {
                    s = new StringBuffer().append(s).append(", ").toString();
                }
                
                s = new StringBuffer().append(s).append("v").append(j).toString();
            }
            
            s = new StringBuffer().append(s).append(")").toString();
            
            if (!isVoid(returnType))
            {
                // The result is boxed for the Object return. An int method gives "returnValue =
                // new Integer(implementation.m(v0))". For void methods returnValue stays null.
                s = new StringBuffer().append("returnValue = ").append(getObjectConverter(s, returnType)).toString();
            }
            
            skel.append(new StringBuffer().append("\t\t\t\t").append(s).append(";").append(newline).toString());
            skel.append(newline);
            skel.append(new StringBuffer().append("\t\t\t\tbreak;").append(newline).toString());
            skel.append(new StringBuffer().append("\t\t\t}").append(newline).toString());
            
        }
        
        stub.append(new StringBuffer().append("}").append(newline).toString());
        stub.append(newline);
        stub.append(new StringBuffer().append("// EOF").append(newline).toString());
        stub.append(newline);

        skel.append(newline);
        skel.append(new StringBuffer().append("\t\t\tdefault:").append(newline).toString());
        skel.append(new StringBuffer().append("\t\t\t{").append(newline).toString());
        // An operation number with no matching case raises IfsException 40031 with the number, as
        // a string, as its only argument.
        skel.append(new StringBuffer().append("\t\t\t\tthrow new IfsException(40031, new Object[] { \"\" + operation });").append(newline).toString());
        skel.append(new StringBuffer().append("\t\t\t}").append(newline).toString());
        skel.append(new StringBuffer().append("\t\t}").append(newline).toString());
        skel.append(newline);
        skel.append(new StringBuffer().append("\t\treturn returnValue;").append(newline).toString());
        skel.append(new StringBuffer().append("\t}").append(newline).toString());
        skel.append(new StringBuffer().append("}").append(newline).toString());
        skel.append(newline);
        skel.append(new StringBuffer().append("// EOF").append(newline).toString());
        skel.append(newline);

        FileWriter fw;
        // The files are written to the current working directory and named after the short
        // implementation name. FileWriter replaces any existing file of that name. The stub is
        // written before the skeleton.
        fw = new FileWriter(new StringBuffer().append(unqualifiedImplementationClassname).append("_st.java").toString());
        fw.write(stub.toString());
        fw.close();
        fw = new FileWriter(new StringBuffer().append(unqualifiedImplementationClassname).append("_sk.java").toString());
        fw.write(skel.toString());
        fw.close();
    }
    
   
    
    // PRIVATE METHODS //////////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean isCaughtEarlier(
        Class[] exceptionTypes,
        int index
        )
    {
        // Returns true if any earlier declared type is the same class as, or a superclass of, the
        // one at index. For [Exception, IfsException] at index 1 it returns true, and at index 0
        // it always returns false.
        for (int k = 0; k < index; k++)
        {
            if (exceptionTypes[k].isAssignableFrom(exceptionTypes[index]))
            {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Compares the rendered name, because void.class.getName() is "void".
     */
    private boolean isVoid(
        Class type
        )
    {
        String s = getTypeName(type);
        boolean result = (s.equals("void"));
        return result;
    }

    /**
     * Renders a type as it should appear in emitted source.
     */
    private String getTypeName(
        Class type
        )
    {
        String s;
             
        if (type.isArray())
        {
            // An array is rendered as its component's type name plus "[]". For example,
            // String[][] becomes "String[][]".
            s = new StringBuffer().append(getTypeName(type.getComponentType())).append("[]").toString();
        }
        else
        {
            // Arrays are not sent here, since getName would give the internal form such as
            // "[Ljava.lang.String;". The recursion above builds the bracket form instead.
            s = type.getName();
        }
       
        int i = s.lastIndexOf('.');
        
        // Only the java.lang package itself is dropped. java.lang.String becomes String, but
        // java.lang.reflect.Method keeps its full name because its package differs.
        if (i != -1 && s.substring(0, i).equals("java.lang"))
        {
            s = s.substring(i + 1);
        }
        
        // Shortened because both generated files import oracle.ifs.common.IfsException.
        if (s.equals("oracle.ifs.common.IfsException"))
        {
            s = "IfsException";
        }        
        else if (s.equals("oracle.ifs.common.IfsException[]"))
        {
            s = "IfsException[]";
        }
        
        return s;
    }
    
    /**
     * Gives the wrapper class name used as a cast target. For example, int gives Integer and char
     * gives Character, while reference types come back unchanged.
     */
    private String getObjectTypeName(
        Class type
        )
    {
        String s = getTypeName(type);
        
        if (s.equals("byte"))
        {
            s = "Byte";
        }
        else if (s.equals("short"))
        {
            s = "Short";
        }
        else if (s.equals("int"))
        {
            s = "Integer";
        }
        else if (s.equals("long"))
        {
            s = "Long";
        }
        else if (s.equals("float"))
        {
            s = "Float";
        }
        else if (s.equals("double"))
        {
            s = "Double";
        }
        else if (s.equals("boolean"))
        {
            s = "Boolean";
        }
        else if (s.equals("char"))
        {
            s = "Character";
        }
    
        return s;
    }
    
    /**
     * Wraps an expression in its wrapper constructor when the type is primitive, so it can sit in
     * an Object array or be returned as Object. For example, ("v0", int) gives "new Integer(v0)".
     */
    private String getObjectConverter(
        String name,
        Class type
        )
    {
        String s = getTypeName(type);
        
        if (s.equals("byte"))
        {
            name = new StringBuffer().append("new Byte(").append(name).append(")").toString();
        }
        else if (s.equals("short"))
        {
            name = new StringBuffer().append("new Short(").append(name).append(")").toString();
        }
        else if (s.equals("int"))
        {
            name = new StringBuffer().append("new Integer(").append(name).append(")").toString();
        }
        else if (s.equals("long"))
        {
            name = new StringBuffer().append("new Long(").append(name).append(")").toString();
        }
        else if (s.equals("float"))
        {
            name = new StringBuffer().append("new Float(").append(name).append(")").toString();
        }
        else if (s.equals("double"))
        {
            name = new StringBuffer().append("new Double(").append(name).append(")").toString();
        }
        else if (s.equals("boolean"))
        {
            name = new StringBuffer().append("new Boolean(").append(name).append(")").toString();
        }
        else if (s.equals("char"))
        {
            name = new StringBuffer().append("new Character(").append(name).append(")").toString();
        }
        
        return name;
    }

    /**
     * Wraps an expression in parentheses and calls the matching xxxValue() when the type is
     * primitive. The caller supplies the wrapper cast inside name first, so ("(Long)args[1]",
     * long) gives "((Long)args[1]).longValue()".
     */
    private String getIntrinsicConverter(
        String name,
        Class type
        )
    {
        String s = getTypeName(type);
        
        if (s.equals("byte"))
        {
            name = new StringBuffer().append("(").append(name).append(").byteValue()").toString();
        }
        else if (s.equals("short"))
        {
            name = new StringBuffer().append("(").append(name).append(").shortValue()").toString();
        }
        else if (s.equals("int"))
        {
            name = new StringBuffer().append("(").append(name).append(").intValue()").toString();
        }
        else if (s.equals("long"))
        {
            name = new StringBuffer().append("(").append(name).append(").longValue()").toString();
        }
        else if (s.equals("float"))
        {
            name = new StringBuffer().append("(").append(name).append(").floatValue()").toString();
        }
        else if (s.equals("double"))
        {
            name = new StringBuffer().append("(").append(name).append(").doubleValue()").toString();
        }
        else if (s.equals("boolean"))
        {
            name = new StringBuffer().append("(").append(name).append(").booleanValue()").toString();
        }
        else if (s.equals("char"))
        {
            name = new StringBuffer().append("(").append(name).append(").charValue()").toString();
        }
        
        return name;
    }
    
    // CLASS CACHEING METHODS ///////////////////////////////////////////////////////////////////////////////////////////////
    
    static Class remoteableClassCache;
    /**
     * Static lookups shared by all instances and filled on first use.
     */
    static Class javaLangExceptionClassCache;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
     * the same message.
     */
    static Class classForName (
        String className
        )
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

// EOF
