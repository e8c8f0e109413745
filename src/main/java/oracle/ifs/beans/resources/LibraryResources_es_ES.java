/*
 * Supplies the Spanish (Spain) texts for the library's message and label keys, as one fixed table
 * of key/value string pairs that the standard java.util.ResourceBundle machinery reads. The only
 * method hands that table to ListResourceBundle, which builds its key lookup from it; callers
 * never walk the array themselves. Keys fall into families: numbered error codes such as
 * IFS-10630, sub-entries with a -0-nn suffix under a code, IFS.REPOS.* names for enumerated states
 * and types, ClassObjectLabel/AttributeLabel/InstanceLabel names and their Inverse forms, and
 * display names for character sets, languages and locales. Many values carry {0}, {1} style
 * placeholders that the caller fills.
 */
package oracle.ifs.beans.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its base name plus the _es_ES suffix when the
 * requested locale is Spanish as used in Spain. A key missing here is passed on to the parent
 * bundle, for example a plainer _es or base bundle if getBundle chained one. If no bundle in that
 * chain has the key, getString throws MissingResourceException rather than returning null.
 */
public class LibraryResources_es_ES extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this when it first needs a key and loads every pair into its own
   * lookup map in array order. The first element of each pair is the String key and the second is
   * the value. A null key or value makes that load throw NullPointerException. If a key appears
   * more than once, the pair that comes later in the array overwrites the earlier one, so only the
   * last value is returned.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a fresh copy, so every call sees the same
    // object.
    return s_Contents;
  }

  protected static final Object s_Contents[][] = {
    {
      "IFS-9996", "Error Interno. El atributo del sistema ({0}) es nulo"
    }, {
      "IFS-9996-0-01", "Medio de Contenido por Defecto"
    }, {
      "IFS-9996-0-02", "Formato del Documento"
    }, {
      "IFS-9996-0-03", "Medio del Sistema"
    }, {
      "IFS-9996-0-04", "VersionDescription SortSequence"
    }, {
      "IFS-9996-0-05", "Versi\u00f3n de VersionDescription"
    }, {
      "IFS-9996-0-06", "Serie de VersionDescription"
    }, {
      "IFS-9996-0-07", "Serie de Versiones Primarias de Familia"
    }, {
      "IFS-9997", "Se ha producido una excepci\u00f3n inesperada en {0}"
    }, {
      "IFS-9998", "Error general: {0}"
    }, {
      "IFS-9999", "Error interno: {0}"
    }, {
      "IFS-9999-0-01", "No se puede clonar AttributeValue"
    }, {
      "IFS-9999-0-02", "No se ha podido recuperar ClassObjects utilizando S_ClassObjectSelector.selectAllClassObject"
    }, {
      "IFS-9999-0-03", "Especificaci\u00f3n de consulta interna no v\u00e1lida"
    }, {
      "IFS-9999-0-04", "No se han podido resolver los datos del objeto de clase"
    }, {
      "IFS-9999-0-05", "Se han intentado resolver los datos del objeto de clase que no se pueden resolver"
    }, {
      "IFS-9999-0-06", "Se han detectado datos del objeto de clase sin resolver en el paquete de beans"
    }, {
      "IFS-9999-0-08", "Se ha intentado construir un SearchResultObject con un SearchResultObjectData nulo"
    }, {
      "IFS-9999-0-09", "Los marcos de la cach\u00e9 de datos sin validar son inconsistentes con la pila de transacciones"
    }, {
      "IFS-9999-0-10", "Se han intentado marcar los datos del objeto de biblioteca como sucios fuera de la transacci\u00f3n"
    }, {
      "IFS-9999-0-11", "El primer marco de datos del objeto de biblioteca sin validar no es un punto de grabaci\u00f3n de inicio"
    }, {
      "IFS-9999-0-12", "S_LibraryService ha recibido el evento con un estado de evento no v\u00e1lido"
    }, {
      "IFS-9999-0-13", "se ha intentado getAttribute antes de terminar la inicializaci\u00f3n de la clase"
    }, {
      "IFS-9999-0-14", "Fallo de sincronizaci\u00f3n en la adquisici\u00f3n de LibraryConnection"
    }, {
      "IFS-9999-0-15", "La especificaci\u00f3n SearchClass est\u00e1 corrupta"
    }, {
      "IFS-9999-0-16", "No se puede generar SQL para ContextQualification, la lista de medios es nula"
    }, {
      "IFS-9999-0-17", "Clase LibraryObjectDefinition no v\u00e1lida"
    }, {
      "IFS-9999-0-18", "La longitud no coincide al convertir el vector en matriz de objeto"
    }, {
      "IFS-9999-0-19", "El tipo de dato especificado para la llamada interna del Analizador no es v\u00e1lido"
    }, {
      "IFS-9999-0-20", "El operador especificado para el valor de fecha no es v\u00e1lido"
    }, {
      "IFS-9999-0-21", "toSQLVisitor.getMVExp llamado en un tipo que no es de matriz"
    }, {
      "IFS-9999-0-22", "No se han generado sentencias para la b\u00fasqueda"
    }, {
      "IFS-9999-0-23", "La cl\u00e1usula de b\u00fasqueda est\u00e1 en un estado no v\u00e1lido"
    }, {
      "IFS-9999-0-24", "El identificador de clase no es un objeto de clase"
    }, {
      "IFS-9999-0-25", "No se puede liberar el atributo"
    }, {
      "IFS-9999-0-26", "Fallo al definir los par\u00e1metros de seguridad"
    }, {
      "IFS-9999-0-27", "Tipo de dato no v\u00e1lido"
    }, {
      "IFS-9999-0-28", "No se ha podido obtener la columna JDBC"
    }, {
      "IFS-9999-0-29", "No se ha podido obtener el directorio de trabajo actual"
    }, {
      "IFS-9999-0-30", "No se ha podido obtener la ACL del directorio de trabajo actual"
    }, {
      "IFS-10013", "Operaci\u00f3n no v\u00e1lida realizada en el grupo World ({0})"
    }, {
      "IFS-10013-0-01", "Agregar miembro"
    }, {
      "IFS-10013-0-02", "Eliminar miembro"
    }, {
      "IFS-10013-0-03", "Agregar como miembro a otro grupo"
    }, {
      "IFS-10013-0-04", "Eliminar como miembro de otro grupo"
    }, {
      "IFS-10013-0-05", "Objeto libre"
    }, {
      "IFS-10015", "El miembro ya existe en este grupo"
    }, {
      "IFS-10016", "El miembro no existe en este grupo"
    }, {
      "IFS-10017", "Fallo al agregar varios miembros a DirectoryGroup"
    }, {
      "IFS-10018", "Fallo al eliminar varios miembros de DirectoryGroup"
    }, {
      "IFS-10020", "Especificaci\u00f3n no v\u00e1lida de varios miembros"
    }, {
      "IFS-10021", "Al agregar miembros al grupo se crear\u00e1 un ciclo"
    }, {
      "IFS-10037", "fallo al conectar al Servicio de Directorios"
    }, {
      "IFS-10041", "Fallo al definir la ra\u00edz en ({0})"
    }, {
      "IFS-10042", "Fallo al crear entrada para ({0})"
    }, {
      "IFS-10043", "Fallo al suprimir la entrada ({0})"
    }, {
      "IFS-10044", "Fallo al realizar la b\u00fasqueda en ({0})"
    }, {
      "IFS-10045", "Fallo al convertir el atributo del Servicio de Directorio ({0}) en AttributeValue"
    }, {
      "IFS-10047", "Fallo al convertir la entrada ({0}) en MonitorDirectoryObject"
    }, {
      "IFS-10048", "Servicio de Directorios ({0}) no soportado"
    }, {
      "IFS-10050", "Fallo en la operaci\u00f3n de tabla ACL Discoverer {0} "
    }, {
      "IFS-10050-0-01", "Definir como Accesible para World"
    }, {
      "IFS-10050-0-02", "Definir World con Lista de Excepciones"
    }, {
      "IFS-10050-0-03", "Definir con lista expl\u00edcita de usuarios"
    }, {
      "IFS-10050-0-04", "Inicializar lista vac\u00eda de usuarios"
    }, {
      "IFS-10050-0-05", "limpiar despu\u00e9s de la ACL suprimida"
    }, {
      "IFS-10051", "Fallo en la operaci\u00f3n de resoluci\u00f3n de ACL"
    }, {
      "IFS-10052", "Fallo del Servicio de Proxy de ACL al seleccionar la entrada protegida de PublicObject"
    }, {
      "IFS-10053", "Fallo del Servicio de Proxy de ACL al insertar la entrada protegida de PublicObject"
    }, {
      "IFS-10054", "Fallo del Servicio de Proxy de ACL al suprimir la entrada protegida de PublicObject"
    }, {
      "IFS-10055", "Fallo del Servicio de Proxy de ACL al suprimir todas las entradas protegidas de PublicObject"
    }, {
      "IFS-10056", "Fallo en la operaci\u00f3n de la tabla de sesi\u00f3n {0}"
    }, {
      "IFS-10056-0-01", "Insertar Entrada de Sesi\u00f3n"
    }, {
      "IFS-10056-0-02", "Suprimir Entrada de Sesi\u00f3n"
    }, {
      "IFS-10091", "no se ha podido obtener el nombre distinguido para un valor nulo"
    }, {
      "IFS-10092", "No se ha encontrado la ra\u00edz del \u00e1rbol secundario de IFS ({0})"
    }, {
      "IFS-10093", "No se puede convertir un AttributeValue nulo en una condici\u00f3n de b\u00fasqueda"
    }, {
      "IFS-10094", "No se ha encontrado el dominio ({0})"
    }, {
      "IFS-10096", "La funci\u00f3n ({0}) no est\u00e1 soportada en el modo de instalaci\u00f3n"
    }, {
      "IFS-10097", "No se puede modificar un objeto de directorio nulo"
    }, {
      "IFS-10098", "Tipo de modificaci\u00f3n especificada desconocida"
    }, {
      "IFS-10099", "Fallo al modificar el objeto de directorio {0}"
    }, {
      "IFS-10100", "No se puede realizar la operaci\u00f3n {0}, el {1} especificado es nulo"
    }, {
      "IFS-10101", "No se puede liberar el DirectoryUser autenticado"
    }, {
      "IFS-10102", "No se puede liberar el DirectoryUser de otro usuario"
    }, {
      "IFS-10103", "No se puede liberar el usuario Administrador por defecto"
    }, {
      "IFS-10104", "Direcci\u00f3n de correo electr\u00f3nico no v\u00e1lida: {0}"
    }, {
      "IFS-10110", "No se ha podido construir el servicio de directorios"
    }, {
      "IFS-10111", "No se ha podido desechar el servicio de directorios"
    }, {
      "IFS-10112", "No se han podido obtener los nombres de los gestores de credenciales"
    }, {
      "IFS-10117", "No se ha podido determinar si el nombre del Gestor de Credenciales es un nombre primario v\u00e1lido ({0})"
    }, {
      "IFS-10140", "No se ha podido instanciar el Gestor de Credenciales {0}"
    }, {
      "IFS-10141", "Nombre del Gestor de Credenciales duplicado ({0})"
    }, {
      "IFS-10142", "Nombre del Gestor de Credenciales no v\u00e1lido ({0})"
    }, {
      "IFS-10150", "No se ha podido construir el Gestor de Credenciales ({0})"
    }, {
      "IFS-10151", "No se ha podido realizar la autenticaci\u00f3n"
    }, {
      "IFS-10152", "No se ha podido determinar si existe el usuario"
    }, {
      "IFS-10153", "No se ha podido determinar si este Gestor de Credenciales soporta la creaci\u00f3n de usuarios"
    }, {
      "IFS-10154", "No se ha podido crear el usuario ({0})"
    }, {
      "IFS-10155", "No se ha podido determinar si este Gestor de Credenciales soporta la supresi\u00f3n de usuarios"
    }, {
      "IFS-10156", "No se ha podido suprimir el usuario ({0})"
    }, {
      "IFS-10157", "No se ha podido determinar si este Gestor de Credenciales soporta la definici\u00f3n de contrase\u00f1as"
    }, {
      "IFS-10158", "No se ha podido definir la contrase\u00f1a para {0}"
    }, {
      "IFS-10159", "No se ha podido determinar si este Gestor de Credenciales soporta el listado de usuarios"
    }, {
      "IFS-10160", "No se han podido listar los usuarios"
    }, {
      "IFS-10161", "No se ha podido desechar el Gestor de Credenciales"
    }, {
      "IFS-10162", "No se ha podido volver a autenticar"
    }, {
      "IFS-10163", "No se ha podido obtener la propiedad del Gestor de Credenciales ({0})"
    }, {
      "IFS-10170", "Credencial/nombre no v\u00e1lido"
    }, {
      "IFS-10171", "Tipo de credencial {0} no soportado por {1}"
    }, {
      "IFS-10172", "El nombre distinguido no es \u00fanico ({0})"
    }, {
      "IFS-10173", "No existe ning\u00fan usuario con el nombre distinguido especificado ({0})"
    }, {
      "IFS-10174", "No se ha podido realizar el cifrado/descifrado"
    }, {
      "IFS-10175", "No existe el usuario de RDBMS ({0})"
    }, {
      "IFS-10176", "No se ha podido obtener la versi\u00f3n del Gestor de Credenciales"
    }, {
      "IFS-10177", "La versi\u00f3n del Gestor de Credenciales no es v\u00e1lida {0} (debe estar entre {1} y {2})"
    }, {
      "IFS-10178", "La credencial ({0}) no es para un usuario autenticado previamente ({1})"
    }, {
      "IFS-10180", "No se ha podido construir la credencial"
    }, {
      "IFS-10181", "No se ha podido fijar el per\u00edodo de timeout"
    }, {
      "IFS-10182", "No se ha podido definir el recuento de autenticaci\u00f3n permitido"
    }, {
      "IFS-10183", "No se ha podido definir la longitud del elemento"
    }, {
      "IFS-10184", "No se ha podido obtener el elemento"
    }, {
      "IFS-10185", "No se ha podido definir el par\u00e1metro"
    }, {
      "IFS-10186", "No se ha podido obtener el par\u00e1metro"
    }, {
      "IFS-10189", "No se ha podido invalidar la credencial del elemento"
    }, {
      "IFS-10190", "No se puede cambiar TokenCredential despu\u00e9s de haber generado el elemento"
    }, {
      "IFS-10191", "No se ha podido hacer persistente la credencial del elemento"
    }, {
      "IFS-10192", "No se ha podido obtener la credencial del elemento"
    }, {
      "IFS-10193", "Elemento no v\u00e1lido"
    }, {
      "IFS-10194", "Par\u00e1metros no v\u00e1lidos"
    }, {
      "IFS-10195", "El Gestor de Credenciales no soporta la creaci\u00f3n de usuarios"
    }, {
      "IFS-10196", "El Gestor de Credenciales no soporta la supresi\u00f3n de usuarios"
    }, {
      "IFS-10197", "El Gestor de Credenciales no soporta la definici\u00f3n de contrase\u00f1as"
    }, {
      "IFS-10198", "El Gestor de Credenciales no soporta el listado de usuarios"
    }, {
      "IFS-10200", "No se ha podido acceder al objeto (privilegios insuficientes)"
    }, {
      "IFS-10201", "No se ha podido acceder al objeto (el objeto no existe)"
    }, {
      "IFS-10203", "Definici\u00f3n de setCategory no permitida"
    }, {
      "IFS-10204", "No se pueden actualizar los valores de seguridad para un PublicObject que tiene una referencia de SecuringPublicObject"
    }, {
      "IFS-10205", "Especificaci\u00f3n de una ACL compuesta ({0}) no v\u00e1lida"
    }, {
      "IFS-10205-0-01", "Un componente de ACL es tambi\u00e9n una ACL compuesta"
    }, {
      "IFS-10205-0-02", "La agregaci\u00f3n del componente de ACL especificado crear\u00eda un ciclo"
    }, {
      "IFS-10205-0-03", "La especificaci\u00f3n de ACL compuesta es para una ACL que es un componente de una ACL compuesta existente"
    }, {
      "IFS-10400", "Tipo de dato del atributo no v\u00e1lido ({0})"
    }, {
      "IFS-10403", "No se ha podido crear un AttributeValue para objetos {0}"
    }, {
      "IFS-10404", "No se ha podido crear un AttributeValue de tipo matriz para {0} objetos"
    }, {
      "IFS-10405", "Conversi\u00f3n no v\u00e1lida de AttributeValue ({0} no puede representar un valor nulo)"
    }, {
      "IFS-10406", "Conversi\u00f3n no v\u00e1lida de AttributeValue ({0} a Java {1})"
    }, {
      "IFS-10407", "Nombre de atributo no v\u00e1lido ({0})"
    }, {
      "IFS-10409", "No se ha podido crear {0}"
    }, {
      "IFS-10410", "{0} no es un AttributeType de tipo matriz"
    }, {
      "IFS-10411", "No se han podido obtener los elementos de AttributeValue ({0})"
    }, {
      "IFS-10411-0-02", "no se han podido cargar los valores"
    }, {
      "IFS-10412", "No se han podido definir los elementos de AttributeValue"
    }, {
      "IFS-10413", "No se han podido borrar los elementos de AttributeValue"
    }, {
      "IFS-10414", "No se ha podido definir el nombre de un AttributeValue persistente"
    }, {
      "IFS-10415", "Nombre no incluido en el AttributeValue especificado"
    }, {
      "IFS-10416", "Nombre no incluido en el ReferenceAttributeValue especificado"
    }, {
      "IFS-10417", "No se ha podido derivar el nombre de DatabaseObject para el atributo {1} de ClassObject {0}"
    }, {
      "IFS-10417", "No se ha podido derivar el nombre de DatabaseObject para el atributo {1} de ClassObject {0}"
    }, {
      "IFS-10420", "No se ha podido aplicar el dominio de clase a los {0} atributos"
    }, {
      "IFS-10421", "No se ha podido aplicar el dominio de valor {0} a {1} atributo"
    }, {
      "IFS-10422", "No se ha podido aplicar el valor por defecto {0} a {1} atributo"
    }, {
      "IFS-10600", "No se ha podido construir la conexi\u00f3n a la biblioteca"
    }, {
      "IFS-10601", "No se ha podido desconectar la conexi\u00f3n a la biblioteca"
    }, {
      "IFS-10602", "No se ha podido obtener la conexi\u00f3n"
    }, {
      "IFS-10603", "No se ha podido definir el punto de grabaci\u00f3n de la base de datos"
    }, {
      "IFS-10604", "No se ha podido realizar la validaci\u00f3n de la base de datos"
    }, {
      "IFS-10605", "No se ha podido realizar el rollback de la base de datos"
    }, {
      "IFS-10606", "No se ha podido realizar el rollback de la base de datos al punto de grabaci\u00f3n"
    }, {
      "IFS-10607", "idioma nulo especificado en la llamada de setSessionLanguage"
    }, {
      "IFS-10608", "No se ha podido recuperar el idioma de sesi\u00f3n de la base de datos"
    }, {
      "IFS-10609", "No se ha podido definir el idioma de sesi\u00f3n de la base de datos"
    }, {
      "IFS-10610", "Nombre de clase JDBC ({0}) no v\u00e1lido"
    }, {
      "IFS-10611", "Se ha intentado una operaci\u00f3n en una conexi\u00f3n a la biblioteca desconectada"
    }, {
      "IFS-10620", "No se ha podido construir el conjunto de conexiones"
    }, {
      "IFS-10621", "No se ha podido adquirir la conexi\u00f3n a la biblioteca"
    }, {
      "IFS-10622", "No se ha podido liberar la conexi\u00f3n a la biblioteca"
    }, {
      "IFS-10624", "No se ha podido obtener el rendimiento del conjunto de conexiones"
    }, {
      "IFS-10625", "No se han podido restablecer las estad\u00edsticas de rendimiento"
    }, {
      "IFS-10626", "No se ha podido destruir el conjunto de conexiones"
    }, {
      "IFS-10627", "Nombre del esquema/contrase\u00f1a no v\u00e1lidos"
    }, {
      "IFS-10628", "No se ha podido obtener la configuraci\u00f3n del conjunto de conexiones"
    }, {
      "IFS-10629", "No se ha podido definir la configuraci\u00f3n del conjunto de conexiones"
    }, {
      "IFS-10630", "No existen conexiones sin asignar (espera de timeout)"
    }, {
      "IFS-10631", "Se ha intentado liberar una conexi\u00f3n sin asignar"
    }, {
      "IFS-10632", "Se ha intentado asignar una conexi\u00f3n ya asignada"
    }, {
      "IFS-10633", "No se ha podido crear la conexi\u00f3n a la biblioteca"
    }, {
      "IFS-10634", "La conexi\u00f3n no pertenece al conjunto de conexiones"
    }, {
      "IFS-10635", "No se ha podido definir el tama\u00f1o m\u00ednimo ({0}) menor que el tama\u00f1o actual ({1})"
    }, {
      "IFS-10636", "No se ha podido definir el tama\u00f1o de destino ({0}) menor que el tama\u00f1o actual ({1})"
    }, {
      "IFS-10637", "No se ha podido definir el tama\u00f1o m\u00e1ximo ({0}) menor que el tama\u00f1o actual ({1})"
    }, {
      "IFS-10638", "No se ha podido definir el timeout de tama\u00f1o de destino ({0}) inferior a 0"
    }, {
      "IFS-10639", "No se ha podido definir el timeout de tama\u00f1o de destino ({0}) inferior a 0"
    }, {
      "IFS-10640", "No se ha podido adquirir la conexi\u00f3n auxiliar"
    }, {
      "IFS-10641", "No se ha podido liberar la conexi\u00f3n auxiliar"
    }, {
      "IFS-10642", "Esta sesi\u00f3n no ha adquirido la conexi\u00f3n auxiliar"
    }, {
      "IFS-10650", "No se ha podido construir el Gestor de Transacciones"
    }, {
      "IFS-10651", "No se ha podido iniciar la transacci\u00f3n"
    }, {
      "IFS-10652", "No se ha podido terminar la transacci\u00f3n"
    }, {
      "IFS-10653", "No se ha podido abortar la transacci\u00f3n"
    }, {
      "IFS-10654", "No se ha podido validar el trabajo pendiente"
    }, {
      "IFS-10655", "No se ha podido abortar el trabajo pendiente"
    }, {
      "IFS-10656", "No se ha podido obtener la conexi\u00f3n"
    }, {
      "IFS-10660", "No existe ninguna transacci\u00f3n en progreso"
    }, {
      "IFS-10661", "Se ha intentado terminar/abortar la transacci\u00f3n no disponible"
    }, {
      "IFS-10662", "Se ha anulado la conexi\u00f3n"
    }, {
      "IFS-10663", "La conexi\u00f3n ha sido validada"
    }, {
      "IFS-10664", "No se pueden tener m\u00e1s de una {0} transacciones simult\u00e1neas"
    }, {
      "IFS-10665", "No se ha podido realizar la operaci\u00f3n en una transacci\u00f3n de s\u00f3lo lectura"
    }, {
      "IFS-10680", "La conexi\u00f3n no es v\u00e1lida"
    }, {
      "IFS-10681", "Las validaciones no est\u00e1n permitidas"
    }, {
      "IFS-10682", "Los rollbacks no est\u00e1n permitidos"
    }, {
      "IFS-10683", "La sentencia no es v\u00e1lida"
    }, {
      "IFS-10684", "No se ha podido definir el tama\u00f1o m\u00ednimo ({0}) inferior a 0)"
    }, {
      "IFS-10685", "No se ha podido definir el tama\u00f1o m\u00ednimo ({0}) mayor que el tama\u00f1o de destino ({1})"
    }, {
      "IFS-10686", "No se ha podido definir el tama\u00f1o de destino ({0}) mayor que el tama\u00f1o m\u00e1ximo ({1})"
    }, {
      "IFS-10687", "Operaci\u00f3n no permitida"
    }, {
      "IFS-10800", "No se ha podido definir el tama\u00f1o de destino de depuraci\u00f3n ({0}) menor o igual que (0)"
    }, {
      "IFS-10801", "No se ha podido definir el tama\u00f1o de destino de depuraci\u00f3n ({0}) mayor o igual que el disparador de capacidad ({1})"
    }, {
      "IFS-10802", "No se ha podido definir el disparador de capacidad normal ({0}) mayor que el disparador de capacidad urgente ({1})"
    }, {
      "IFS-10803", "No se ha podido definir el disparador de capacidad urgente ({0}) mayor que el disparador de capacidad de emergencia ({1})"
    }, {
      "IFS-10804", "No se ha podido definir el disparador de capacidad de emergencia ({0}) mayor que la capacidad ({1})"
    }, {
      "IFS-10810", "No se ha podido actualizar la configuraci\u00f3n de la cach\u00e9"
    }, {
      "IFS-10811", "No se ha podido construir LibraryObjectDefinition para la clase {0} ({1})"
    }, {
      "IFS-10811-0-01", "especificaci\u00f3n de ruta de acceso de clase no v\u00e1lida"
    }, {
      "IFS-10811-0-02", "no se ha podido llamar al constructor"
    }, {
      "IFS-10811-0-03", "no se ha encontrado el constructor"
    }, {
      "IFS-10811-0-04", "error al llamar al constructor"
    }, {
      "IFS-10811-0-05", "no tiene acceso para llamar al constructor"
    }, {
      "IFS-10820", "El ClassObject especificado en LibraryObjectDefinition no es v\u00e1lido"
    }, {
      "IFS-10830", "En la cach\u00e9 ya existe un equivalente a S_LibraryObject"
    }, {
      "IFS-10831", "En la cach\u00e9 ya existe un equivalente a LibraryObject"
    }, {
      "IFS-10832", "No se ha podido crear CacheEntry"
    }, {
      "IFS-11000", "No se ha podido registrar el manejador de eventos"
    }, {
      "IFS-11001", "No se ha podido eliminar el registro del manejador de eventos"
    }, {
      "IFS-11010", "No se ha podido inicializar el responsable de intercambio de eventos entre servicios"
    }, {
      "IFS-11011", "No se han podido enviar los eventos a otros servicios"
    }, {
      "IFS-11012", "No se han podido obtener los eventos de otros servicios"
    }, {
      "IFS-11013", "No se ha podido iniciar el responsable de intercambio de eventos entre servicios"
    }, {
      "IFS-11014", "No se ha podido parar el responsable de intercambio de eventos entre servicios"
    }, {
      "IFS-11015", "No se han podido depurar los eventos antiguos"
    }, {
      "IFS-11020", "No se ha podido construir el responsable de intercambio de eventos entre servicios de tipo {0} ({1})"
    }, {
      "IFS-11030", "No se ha podido inicializar el sondeo de eventos"
    }, {
      "IFS-11031", "No se ha podido iniciar el sondeo de eventos"
    }, {
      "IFS-11032", "No se ha podido parar el sondeo de eventos"
    }, {
      "IFS-11033", "No se ha podido determinar si el sondeo de eventos est\u00e1 activo"
    }, {
      "IFS-11034", "No se ha podido obtener el per\u00edodo de sondeo del sondeo de eventos"
    }, {
      "IFS-11035", "No se ha podido definir el per\u00edodo de sondeo del sondeo de eventos"
    }, {
      "IFS-11036", "No se ha podido obtener la prioridad del sondeo de eventos"
    }, {
      "IFS-11037", "No se ha podido definir la prioridad del sondeo de eventos"
    }, {
      "IFS-11040", "Prioridad no v\u00e1lida (fuera de rango)"
    }, {
      "IFS-11041", "No se ha podido construir un sondeo de eventos de tipo {0} ({1})"
    }, {
      "IFS-11200", "El nivel de rastreo especificado ({0} no es v\u00e1lido, debe estar entre 0 y {1})"
    }, {
      "IFS-11201", "El canal de rastreo especificado ({0} no es v\u00e1lido, debe estar entre 0 y {1})"
    }, {
      "IFS-11202", "Tipo de rastreo no v\u00e1lido"
    }, {
      "IFS-11203", "El recuento de canales no puede ser menor que {1} ({0} especificado)"
    }, {
      "IFS-11204", "Los niveles de argumento deben contener {1} elementos ({0} elementos especificados)"
    }, {
      "IFS-11205", "No se ha podido escribir el flujo de log de rastreo local"
    }, {
      "IFS-11206", "No se ha podido vaciar el flujo de log de rastreo local"
    }, {
      "IFS-11207", "No se ha podido procesar la solicitud de rastreo"
    }, {
      "IFS-12000", "No se ha podido construir el localizador"
    }, {
      "IFS-12001", "No se ha podido obtener la cadena de recurso del grupo de recursos ({0})"
    }, {
      "IFS-12002", "No se ha podido definir el formateador del n\u00famero del localizador"
    }, {
      "IFS-12003", "No se ha podido definir el formateador de la fecha del localizador"
    }, {
      "IFS-12004", "No se ha podido definir el formateador de la hora del localizador"
    }, {
      "IFS-12005", "No se ha podido definir la zona horaria del localizador"
    }, {
      "IFS-12006", "No se ha podido generar la cadena de recursos"
    }, {
      "IFS-12200", "Nombre de elemento especificado no v\u00e1lido ({0})"
    }, {
      "IFS-12200-0-01", "No se permiten los comodines en movimientos de elementos de varios destinos"
    }, {
      "IFS-12201", "No se ha podido resolver la recopilaci\u00f3n"
    }, {
      "IFS-12202", "El nombre de clase de recopilaci\u00f3n ({0} no es v\u00e1lido y no es una subclase de {1})"
    }, {
      "IFS-12203", "No se han podido definir los elementos en la recopilaci\u00f3n"
    }, {
      "IFS-12204", "El n\u00famero de elementos almacenados en cach\u00e9 debe ser no negativo ({0})"
    }, {
      "IFS-12210", "No se ha podido construir la recopilaci\u00f3n"
    }, {
      "IFS-12211", "No se ha podido obtener el n\u00famero de elementos de la recopilaci\u00f3n"
    }, {
      "IFS-12212", "No se han podido obtener los elementos de la recopilaci\u00f3n"
    }, {
      "IFS-12213", "No se ha podido obtener el elemento en la recopilaci\u00f3n por \u00edndice ({0})"
    }, {
      "IFS-12214", "No se ha podido obtener el elemento en la recopilaci\u00f3n por nombre ({0})"
    }, {
      "IFS-12215", "No se ha podido obtener el vector de los elementos de la recopilaci\u00f3n"
    }, {
      "IFS-12216", "No se ha podido restablecer la recopilaci\u00f3n"
    }, {
      "IFS-12400", "No se ha podido construir el Int\u00e9rprete ({0})"
    }, {
      "IFS-12401", "No se ha podido presentar como InputStream"
    }, {
      "IFS-12402", "No se ha podido presentar como Lector"
    }, {
      "IFS-12403", "Contenido de lectura de IOException"
    }, {
      "IFS-12404", "No se ha podido presentar como RandomAccessContent"
    }, {
      "IFS-12405", "Nombre de atributo no v\u00e1lido ({0}) encontrado en la lista IFS.RENDERER.RenderedAttributes"
    }, {
      "IFS-12410", "ContentRenderer: No se puede presentar un objeto que no sea un documento ({0})"
    }, {
      "IFS-12415", "No se pueden presentar objetos del tipo {0}"
    }, {
      "IFS-12600", "No se ha podido construir el Analizador ({0})"
    }, {
      "IFS-12601", "No se ha podido analizar InputStream"
    }, {
      "IFS-12602", "No se ha podido analizar el Lector"
    }, {
      "IFS-12603", "XmlParser: Error en la l\u00ednea ({0}), columna ({1}): {2}"
    }, {
      "IFS-12604", "XmlParser: IOException al leer los datos de entrada: {0}"
    }, {
      "IFS-12605", "XmlParser: No se ha encontrado el objeto por nombre ({0})"
    }, {
      "IFS-12606", "{0}"
    }, {
      "IFS-12607", "{0}"
    }, {
      "IFS-12608", "Error al analizar previamente con SAXParser: en la l\u00ednea ({0}), columna ({1}): {2}"
    }, {
      "IFS-12609", "No se puede restablecer ParserInputStream en un modo sin buffer"
    }, {
      "IFS-12619", "No se puede analizar el objeto del tipo ({0})"
    }, {
      "IFS-12620", "Analizador: Error de sintaxis ({0})"
    }, {
      "IFS-12621", "Analizador: No se ha podido crear LibraryObject"
    }, {
      "IFS-12622", "Analizador: Clase no v\u00e1lida ({0})"
    }, {
      "IFS-12623", "Analizador: No se ha podido instanciar la subclase LibraryObjectDefinition"
    }, {
      "IFS-12624", "Analizador: Clase desconocida"
    }, {
      "IFS-12625", "Analizador: Atributo no v\u00e1lido ({0})"
    }, {
      "IFS-12626", "Analizador: El atributo no es definible ({0})"
    }, {
      "IFS-12627", "Analizador: Identificador de objeto no v\u00e1lido ({0})"
    }, {
      "IFS-12628", "Analizador: Se esperaba ({0}) Se ha obtenido ({1})"
    }, {
      "IFS-12630", "XmlParser: Se ha encontrado una etiqueta XML desconocida ({0})"
    }, {
      "IFS-12631", "SimpleXmlParser: Se esperaban s\u00f3lo etiquetas de Elemental, Comentario o ProcessingInstruction en el secundario del nodo ({0})"
    }, {
      "IFS-12632", "SimpleXmlParser: Se esperaban exactamente ({0}) secundarios en el nodo ({1})"
    }, {
      "IFS-12635", "SimpleXmlParser: Valor ({0}) no v\u00e1lido para el tipo ({1})"
    }, {
      "IFS-12636", "SimpleXmlParser: La etiqueta ({0}) ten\u00eda el tipo ({1}), se esperaba el tipo ({2})"
    }, {
      "IFS-12637", "SimpleXmlParser: Se esperaba el objeto de clase ({0}) pero se ha obtenido la clase ({1})"
    }, {
      "IFS-12638", "SimpleXmlParser: Fallo en la consulta del nombre del atributo ({1}): {0}"
    }, {
      "IFS-12638-0-01", "El atributo no es del tipo LibraryObject"
    }, {
      "IFS-12638-0-02", "El atributo no tiene un juego de ClassDomain"
    }, {
      "IFS-12639", "SimpleXmlParser: Permiso desconocido ({0})"
    }, {
      "IFS-12640", "SimpleXmlParser: No se ha encontrado el objeto ({0})"
    }, {
      "IFS-12641", "SimpleXmlParser: No se ha encontrado el objeto para la actualizaci\u00f3n: ({0})"
    }, {
      "IFS-12642", "SimpleXmlParser: El objeto versionado ({0}) no se puede actualizar"
    }, {
      "IFS-12643", "SimpleXmlParser: El objeto ({0}) est\u00e1 reservado por ({1}) "
    }, {
      "IFS-12644", "SimpleXmlParser: El objeto identificado por Nombre ({0}) y ClassDomain ({1}) no es \u00fanico"
    }, {
      "IFS-12645", "SimpleXmlParser: \\\"Existente\\\" s\u00f3lo se puede utilizar en un atributo embebido"
    }, {
      "IFS-12646", "SimpleXmlParser: El atributo \\\"Nombre\\\" se debe definir para Propiedades"
    }, {
      "IFS-12647", "SimpleXmlParser: Nombre de clase no especificado para el atributo ({0})"
    }, {
      "IFS-12648", "SimpleXmlParser: ClassObject no encontrado ({0})"
    }, {
      "IFS-12649", "SimpleXmlParser: Opci\u00f3n desconocida ({0}) en ({1})"
    }, {
      "IFS-12650", "ClassSelectionParser: No se puede llamar sin Parser.CURRENT_PATH_OPTION y Parser.CURRENT_NAME_OPTION"
    }, {
      "IFS-12700", "No se ha podido construir CredentialNameTokenizer ({0})"
    }, {
      "IFS-12701", "No se ha podido inicializar CredentialNameTokenizer"
    }, {
      "IFS-12702", "No se ha podido desechar CredentialNameTokenizer"
    }, {
      "IFS-12710", "No se ha podido obtener el nombre de usuario"
    }, {
      "IFS-12711", "No se ha podido obtener el identificador de usuario"
    }, {
      "IFS-12712", "No se ha podido obtener el nombre del suscriptor"
    }, {
      "IFS-12750", "Formato de nombre de usuario ({0}) no v\u00e1lido"
    }, {
      "IFS-12790", "No se ha podido obtener CredentialNameTokenizer"
    }, {
      "IFS-12880", "No se han podido obtener los eventos de sincronizaci\u00f3n de OiD"
    }, {
      "IFS-12900", "No se ha podido construir OidCredentialManagerUtilities"
    }, {
      "IFS-12901", "No se ha podido desechar OidCredentialManagerUtilities"
    }, {
      "IFS-12902", "No se ha podido verificar OidCredentialManagerUtilities no desechado"
    }, {
      "IFS-12910", "No se ha podido validar la contrase\u00f1a de usuario"
    }, {
      "IFS-12911", "No se ha podido obtener el verificador de usuarios (authpassword); puede que la cuenta est\u00e9 bloqueada"
    }, {
      "IFS-12912", "No se ha podido obtener el verificador de usuarios (orclpassword); puede que la cuenta est\u00e9 bloqueada"
    }, {
      "IFS-12913", "No se ha podido determinar si existe el usuario"
    }, {
      "IFS-12914", "No se han podido obtener identificadores de usuario"
    }, {
      "IFS-12915", "No se han podido obtener los GUID de usuario"
    }, {
      "IFS-12916", "No se ha podido obtener el GUID de usuario"
    }, {
      "IFS-12917", "No se ha podido crear el usuario"
    }, {
      "IFS-12918", "No se ha podido suprimir el usuario"
    }, {
      "IFS-12919", "No se ha podido definir la contrase\u00f1a de usuario (authpassword)"
    }, {
      "IFS-12920", "No se ha podido definir la contrase\u00f1a de usuario (orclpassword)"
    }, {
      "IFS-12930", "No se ha podido registrar el dominio"
    }, {
      "IFS-12932", "No se han podido obtener los nombres de suscriptor"
    }, {
      "IFS-12933", "No se han podido obtener todos los nombres de suscriptor"
    }, {
      "IFS-12934", "No se han podido obtener los nombres de suscriptor por defecto"
    }, {
      "IFS-12950", "OidCredentialManagerUtilities se ha desechado"
    }, {
      "IFS-12951", "No se ha podido obtener el contexto de OiD"
    }, {
      "IFS-12952", "No se ha podido obtener Oracle Context Ra\u00edz"
    }, {
      "IFS-12953", "No se ha podido obtener el suscriptor {0}"
    }, {
      "IFS-12954", "No se ha podido obtener el usuario {0}"
    }, {
      "IFS-12955", "No se ha podido obtener el GUID de la aplicaci\u00f3n de OiD"
    }, {
      "IFS-12980", "No se ha podido verificar la clase de objeto"
    }, {
      "IFS-12981", "El contexto no pertenece a la clase de objeto {0}"
    }, {
      "IFS-12982", "orclSubscriberSearchBase no definido"
    }, {
      "IFS-12983", "orclSubscriberNickNameAttribute no definido"
    }, {
      "IFS-12984", "orclDefaultSubscriber no definido"
    }, {
      "IFS-12985", "orclCommonUserSearchBase no definido"
    }, {
      "IFS-12986", "orclCommonNickNameAttribute no definido"
    }, {
      "IFS-12987", "Se ha excedido el l\u00edmite de tiempo"
    }, {
      "IFS-12988", "Se ha excedido el l\u00edmite de recuento"
    }, {
      "IFS-12989", "Nombre de suscriptor ({0}) no v\u00e1lido"
    }, {
      "IFS-12990", "Nombre de suscriptor por defecto no definido"
    }, {
      "IFS-12991", "Identificador de usuario no v\u00e1lido para el suscriptor {0} ({1})"
    }, {
      "IFS-12992", "El identificador de usuario del suscriptor {0} ({1}) no es \u00fanico"
    }, {
      "IFS-12993", "GUID de usuario ({0}) no v\u00e1lido"
    }, {
      "IFS-12994", "Verificador no definido para el usuario"
    }, {
      "IFS-12995", "No se ha podido verificar el suscriptor"
    }, {
      "IFS-12996", "El usuario no est\u00e1 en el suscriptor activado para iFS"
    }, {
      "IFS-12997", "No se ha podido obtener el contexto del suscriptor ({0})"
    }, {
      "IFS-12998", "orclUserObjectClasses no definido"
    }, {
      "IFS-19001", "El par\u00e1metro necesario es nulo ({0})"
    }, {
      "IFS-19001-0-01", "Objeto de archivo"
    }, {
      "IFS-19001-0-02", "localizador"
    }, {
      "IFS-19001-0-03", "superclase"
    }, {
      "IFS-19001-0-04", "nombre de clase"
    }, {
      "IFS-19001-0-05", "identificador de objeto"
    }, {
      "IFS-19001-0-06", "identificador de atributo"
    }, {
      "IFS-19001-0-07", "nombre"
    }, {
      "IFS-19001-0-08", "especificaci\u00f3n de b\u00fasqueda"
    }, {
      "IFS-19001-0-09", "SearchObject"
    }, {
      "IFS-19001-0-10", "sesi\u00f3n"
    }, {
      "IFS-19001-0-11", "selector"
    }, {
      "IFS-19001-0-12", "resoluci\u00f3n de recopilaci\u00f3n"
    }, {
      "IFS-19001-0-13", "datos de clase"
    }, {
      "IFS-19001-0-14", "carpeta"
    }, {
      "IFS-19001-0-15", "objeto p\u00fablico"
    }, {
      "IFS-19001-0-16", "lista de control de acceso"
    }, {
      "IFS-19001-0-17", "objeto de biblioteca"
    }, {
      "IFS-19001-0-18", "manejador de eventos"
    }, {
      "IFS-19001-0-19", "objeto de clase"
    }, {
      "IFS-19001-0-20", "clave de sentencia"
    }, {
      "IFS-19001-0-21", "sentencia"
    }, {
      "IFS-19001-0-22", "conexi\u00f3n"
    }, {
      "IFS-19001-0-23", "definici\u00f3n de atributo"
    }, {
      "IFS-19001-0-24", "atributo"
    }, {
      "IFS-19001-0-25", "tipo de int\u00e9rprete"
    }, {
      "IFS-19001-0-26", "nombre distinguido"
    }, {
      "IFS-19001-0-27", "credencial"
    }, {
      "IFS-19001-0-28", "contrase\u00f1a"
    }, {
      "IFS-19001-0-29", "servicio"
    }, {
      "IFS-19001-0-30", "ruta de acceso"
    }, {
      "IFS-19001-0-31", "valor"
    }, {
      "IFS-19001-0-32", "elemento"
    }, {
      "IFS-19001-0-33", "objeto"
    }, {
      "IFS-19001-0-34", "localizador"
    }, {
      "IFS-19001-0-35", "expresi\u00f3n SQL para el nombre"
    }, {
      "IFS-19001-0-36", "nombre de servicio"
    }, {
      "IFS-19001-0-37", "configuraci\u00f3n de la cach\u00e9"
    }, {
      "IFS-19001-0-38", "configuraci\u00f3n del conjunto de conexiones"
    }, {
      "IFS-19001-0-39", "evento"
    }, {
      "IFS-19001-0-40", "nombre del servidor"
    }, {
      "IFS-19001-0-41", "tabla de par\u00e1metros"
    }, {
      "IFS-19001-0-42", "identificador de contenido"
    }, {
      "IFS-19001-0-43", "objeto de contenido"
    }, {
      "IFS-19001-0-44", "objeto p\u00fablico asociado"
    }, {
      "IFS-19001-0-45", "servlet"
    }, {
      "IFS-19001-0-46", "nombre del valor por defecto"
    }, {
      "IFS-19001-0-47", "nombre de la columna"
    }, {
      "IFS-19001-0-48", "LibraryObject de referencia"
    }, {
      "IFS-19001-0-49", "documento"
    }, {
      "IFS-19001-0-50", "contexto"
    }, {
      "IFS-19001-0-51", "clase de objeto"
    }, {
      "IFS-19001-0-52", "principal"
    }, {
      "IFS-19001-0-53", "URL"
    }, {
      "IFS-19001-0-54", "identificador de usuario"
    }, {
      "IFS-19001-0-55", "GUID"
    }, {
      "IFS-19001-0-56", "GUID de la aplicaci\u00f3n"
    }, {
      "IFS-19001-0-57", "tipo de verificador"
    }, {
      "IFS-19001-0-58", "nombre de usuario"
    }, {
      "IFS-19001-0-59", "suscriptores"
    }, {
      "IFS-19001-0-60", "nombre de dominio"
    }, {
      "IFS-19002", "El valor de opci\u00f3n especificado no es serializable"
    }, {
      "IFS-19003", "Clase de objeto no v\u00e1lido (se esperaba {0})"
    }, {
      "IFS-19003-0-01", "Carpeta"
    }, {
      "IFS-19003-0-02", "Familia o Documento"
    }, {
      "IFS-19004", "Se ha transferido un par\u00e1metro no v\u00e1lido. (Se esperaba {0})"
    }, {
      "IFS-19004-0-01", "Attribute.RIRULE_RESTRICT o Attribute.RIRULE_CLEAR"
    }, {
      "IFS-19004-0-02", "Cadena no Vac\u00eda"
    }, {
      "IFS-19005", "{0} no es una superclase de {1})"
    }, {
      "IFS-19006", "Nombre de clase no v\u00e1lido ({0})"
    }, {
      "IFS-19007", "{0} no es una subclase de {1})"
    }, {
      "IFS-19008", "Operaci\u00f3n interna no soportada. (Operaci\u00f3n {0} en la clase {1})"
    }, {
      "IFS-20000", "No se ha podido obtener el par\u00e1metro del repositorio ({0})"
    }, {
      "IFS-20001", "No se ha podido obtener la versi\u00f3n del esquema"
    }, {
      "IFS-20002", "Versi\u00f3n del esquema no v\u00e1lida {0} (debe ser entre {1} y {2})"
    }, {
      "IFS-20003", "No se ha podido definir el par\u00e1metro del repositorio ({0})"
    }, {
      "IFS-20004", "No se ha podido obtener la propiedad de configuraci\u00f3n del servicio ({0})"
    }, {
      "IFS-20008", "No se ha podido preparar la sentencia de consulta"
    }, {
      "IFS-20009", "No se han podido definir los par\u00e1metros de seguridad en la sentencia de base de datos preparada"
    }, {
      "IFS-20010", "No se han podido obtener las propiedades de configuraci\u00f3n del servicio ({0})"
    }, {
      "IFS-20011", "No se ha podido obtener el bloqueo de fila"
    }, {
      "IFS-20012", "Nombre de configuraci\u00f3n de servicio ({0}) no v\u00e1lido"
    }, {
      "IFS-20100", "No se ha encontrado el servicio ({0})"
    }, {
      "IFS-20101", "No se ha podido determinar si el servicio existe ({0})"
    }, {
      "IFS-20102", "No se ha podido iniciar el servicio ({0})"
    }, {
      "IFS-20103", "No se han podido obtener las sesiones"
    }, {
      "IFS-20104", "No se ha podido desconectar la sesi\u00f3n"
    }, {
      "IFS-20105", "No se ha podido desechar el servicio ({0})"
    }, {
      "IFS-20110", "No se han podido limpiar los servicios finalizados anormalmente"
    }, {
      "IFS-20117", "No se puede llamar al m\u00e9todo en LibraryService limitado"
    }, {
      "IFS-20118", "No se puede llamar al m\u00e9todo en LibraryService ilimitado"
    }, {
      "IFS-20119", "ConnectOptions no puede especificar el nombre ni la contrase\u00f1a del servicio para LibraryService limitado"
    }, {
      "IFS-20120", "Nombre de servicio no v\u00e1lido ({0})"
    }, {
      "IFS-20121", "El servicio ya se ha iniciado ({0})"
    }, {
      "IFS-20122", "No se ha podido construir el servicio"
    }, {
      "IFS-20123", "No se ha podido obtener el identificador de servicio"
    }, {
      "IFS-20124", "No se ha podido configurar el log de rastreo de servicio"
    }, {
      "IFS-20125", "Identificador de sesi\u00f3n ({0}) no v\u00e1lido"
    }, {
      "IFS-20126", "El servicio no acepta sesiones nuevas"
    }, {
      "IFS-20127", "El sistema est\u00e1 demasiado ocupado (n\u00famero m\u00e1ximo de sesiones simult\u00e1neas)"
    }, {
      "IFS-20128", "Contrase\u00f1a de esquema incorrecta"
    }, {
      "IFS-21000", "La sesi\u00f3n no est\u00e1 conectada o ha sufrido un timeout"
    }, {
      "IFS-21001", "No se ha podido construir S_LibraryObjectSelector para la clase {0} ({1})"
    }, {
      "IFS-21001-0-01", "especificaci\u00f3n de ruta de acceso de clase no v\u00e1lida"
    }, {
      "IFS-21001-0-02", "no se ha podido llamar al constructor"
    }, {
      "IFS-21001-0-03", "no se ha encontrado el constructor"
    }, {
      "IFS-21001-0-04", "error al llamar al constructor"
    }, {
      "IFS-21001-0-05", "no tiene acceso para llamar al constructor"
    }, {
      "IFS-21002", "No se ha podido construir S_LibraryObject para la clase {0} ({1})"
    }, {
      "IFS-21003", "Acceso insuficiente para activar el modo administrativo"
    }, {
      "IFS-21004", "Acceso insuficiente para activar el modo de instalaci\u00f3n"
    }, {
      "IFS-21005", "El modo administrativo es necesario para esta operaci\u00f3n"
    }, {
      "IFS-21006", "El modo de instalaci\u00f3n es necesario para esta operaci\u00f3n"
    }, {
      "IFS-21007", "No se han podido otorgar privilegios administrativos"
    }, {
      "IFS-21008", "No se ha podido conectar al servicio de iFS"
    }, {
      "IFS-21010", "No se ha podido construir la clase no encontrada {0} ({1})"
    }, {
      "IFS-21011", "No se ha podido llamar din\u00e1micamente al m\u00e9todo {0} en {1} ({2})"
    }, {
      "IFS-21011-0-01", "no se ha podido obtener la clase para la clase Serializable"
    }, {
      "IFS-21011-0-02", "no tiene acceso para buscar el m\u00e9todo"
    }, {
      "IFS-21011-0-03", "no existe ese m\u00e9todo"
    }, {
      "IFS-21011-0-04", "se han transferido argumentos err\u00f3neos al m\u00e9todo"
    }, {
      "IFS-21011-0-05", "no tiene acceso para llamar al m\u00e9todo"
    }, {
      "IFS-21011-0-06", "se ha producido una excepci\u00f3n inesperada en el m\u00e9todo llamado"
    }, {
      "IFS-21012", "No se ha podido activar el modo administrativo de grupos"
    }, {
      "IFS-21013", "No es miembro del grupo de administraci\u00f3n especificado"
    }, {
      "IFS-21020", "No se ha podido obtener la carpeta ra\u00edz"
    }, {
      "IFS-21021", "No se han podido obtener los elementos de la Papelera"
    }, {
      "IFS-21022", "No se ha podido vaciar la Papelera"
    }, {
      "IFS-21023", "No se ha podido obtener el valor del par\u00e1metro de la base da datos NLS ({0})"
    }, {
      "IFS-21024", "No se han podido otorgar privilegios de Administrador del Sistema"
    }, {
      "IFS-21025", "Los Administradores del Sistema deben tener privilegios administrativos"
    }, {
      "IFS-21026", "Es necesario el modo Administrador del Sistema para esta operaci\u00f3n"
    }, {
      "IFS-21027", "Excepci\u00f3n inesperada en el m\u00e9todo {0}"
    }, {
      "IFS-21028", "Se ha cancelado la operaci\u00f3n de la sesi\u00f3n actual"
    }, {
      "IFS-21029", "Se ha cancelado la sentencia de base de datos"
    }, {
      "IFS-21030", "Timeout de la operaci\u00f3n de la base de datos"
    }, {
      "IFS-22000", "Fin de Datos"
    }, {
      "IFS-22001", "No se ha podido resolver la especificaci\u00f3n de orden"
    }, {
      "IFS-22002", "{0}: No se soporta el valor nulo"
    }, {
      "IFS-22003", "No se ha podido utilizar una b\u00fasqueda desechada"
    }, {
      "IFS-22004", "Especificaci\u00f3n de orden no v\u00e1lida: El atributo y las matrices de orden no son del mismo tama\u00f1o"
    }, {
      "IFS-22005", "El tipo de valor de enlace no coincide con el tipo de atributo"
    }, {
      "IFS-22006", "Error al enlazar. Nivel de comparaci\u00f3n de fecha no v\u00e1lido"
    }, {
      "IFS-22007", "Error SQL al generar el Plan de Consulta"
    }, {
      "IFS-22008", "Fallo al generar la sentencia SQL"
    }, {
      "IFS-22009", "Fallo al generar el Plan de Consulta"
    }, {
      "IFS-22010", "Fallo al recuperar SearchSpecification para la generaci\u00f3n del Plan de Consulta"
    }, {
      "IFS-22011", "Cualificador de orden no v\u00e1lido: No se ha especificado el nombre de clase"
    }, {
      "IFS-22012", "Error SQL al ejecutar la b\u00fasqueda"
    }, {
      "IFS-22013", "Cualificador de orden no v\u00e1lido: No se ha especificado el nombre de atributo"
    }, {
      "IFS-22100", "Error de Validaci\u00f3n: Fallo al realizar la conversi\u00f3n de ''{0}'' a ''{1}''"
    }, {
      "IFS-22102", "Error de Validaci\u00f3n: Clase de b\u00fasqueda no v\u00e1lida: {0}"
    }, {
      "IFS-22103", "Error de Validaci\u00f3n: Operador desconocido ({0}) para {1}"
    }, {
      "IFS-22104", "Error de Validaci\u00f3n: {0} no es un atributo de la clase {1}"
    }, {
      "IFS-22105", "Error de Validaci\u00f3n: {0} no es un valor v\u00e1lido para {1}"
    }, {
      "IFS-22106", "Error de Validaci\u00f3n: La cl\u00e1usula de interMedia Text s\u00f3lo se puede especificar en una b\u00fasqueda de interMedia Text"
    }, {
      "IFS-22107", "Error de Validaci\u00f3n: Al menos una de las clases de b\u00fasqueda debe ser una subclase de 'CONTENTOBJECT'"
    }, {
      "IFS-22108", "Error de Validaci\u00f3n: Clase desconocida: {0}"
    }, {
      "IFS-22110", "Error de Validaci\u00f3n: La clase de interMedia Text {0} no es una subclase de 'CONTENTOBJECT'"
    }, {
      "IFS-22112", "Error de Validaci\u00f3n: {0} no es un atributo de orden"
    }, {
      "IFS-22113", "Error de Validaci\u00f3n: No se puede especificar el tipo de dato de propiedad como DESCONOCIDO"
    }, {
      "IFS-22114", "Error de Validaci\u00f3n: La clase {0} no es una subclase de 'PUBLICOBJECT'"
    }, {
      "IFS-22115", "Error de Validaci\u00f3n: No se ha especificado ninguna propiedad en PropertyQualification'"
    }, {
      "IFS-22116", "Error de Validaci\u00f3n: Atributo desconocido: {0}"
    }, {
      "IFS-22117", "Error de Validaci\u00f3n: Valor de FreeFormQualification {0}"
    }, {
      "IFS-22118", "Error de Validaci\u00f3n: AttributeQualification est\u00e1 incompleto: AttributeName es nulo"
    }, {
      "IFS-22119", "Error de Validaci\u00f3n: La matriz de AttributeValue es nula o est\u00e1 vac\u00eda"
    }, {
      "IFS-22120", "Error de Validaci\u00f3n: Se ha intentado una b\u00fasqueda de interMedia Text sin activar interMedia"
    }, {
      "IFS-22121", "Error de Validaci\u00f3n: El valor FreeFormQualification es nulo"
    }, {
      "IFS-22122", "Error de Validaci\u00f3n: El valor FreeFormQualification contiene el \u00faltimo car\u00e1cter de enlace"
    }, {
      "IFS-22123", "Error de Validaci\u00f3n: Clase desconocida: Identificador de Clase = {0}"
    }, {
      "IFS-22124", "Error de Validaci\u00f3n: AttributeQualification est\u00e1 incompleto: El valor de b\u00fasqueda es nulo"
    }, {
      "IFS-22200", "El objeto de b\u00fasqueda no se ha inicializado correctamente: {0}"
    }, {
      "IFS-22200-0-01", "No se ha definido la especificaci\u00f3n de b\u00fasqueda"
    }, {
      "IFS-22200-0-02", "No se ha abierto la b\u00fasqueda"
    }, {
      "IFS-22500", "El m\u00e9todo {0} no est\u00e1 soportado por la implementaci\u00f3n actual de interMedia Text"
    }, {
      "IFS-22501", "Error SQL al recuperar los datos coincidentes"
    }, {
      "IFS-22502", "Error SQL al enviar la solicitud de generaci\u00f3n de temas a interMedia Text para el objeto de contenido {0}"
    }, {
      "IFS-22503", "Error SQL al enviar la solicitud de generaci\u00f3n de res\u00famenes a interMedia Text para el objeto de contenido {0}"
    }, {
      "IFS-22504", "Error SQL al intentar recuperar los temas para el objeto de documento {0}"
    }, {
      "IFS-22505", "Error SQL al intentar recuperar el resumen del objeto de documento {0}"
    }, {
      "IFS-22507", "No se puede reconstruir el \u00edndice {0}"
    }, {
      "IFS-22510", "Error SQL al enviar la solicitud de filtrado a interMedia Text para el objeto de documento {0}"
    }, {
      "IFS-22511", "Error SQL al intentar recuperar el contenido del filtrado del objeto de documento {0}"
    }, {
      "IFS-22512", "La operaci\u00f3n {0} no est\u00e1 soportada para el medio no indexado"
    }, {
      "IFS-22513", "Fallo al crear un \u00edndice de interMedia Text en {0}"
    }, {
      "IFS-22514", "Fallo al crear la preferencia PATH de interMedia para el medio de archivo {0}"
    }, {
      "IFS-22515", "el medio no soporta Ling\u00fc\u00edstica"
    }, {
      "IFS-22516", "No se ha encontrado la tabla {0}. No se puede crear el medio indexado"
    }, {
      "IFS-22517", "Error SQL al agregar el registro de hora a la tabla {0}."
    }, {
      "IFS-22518", "Error SQL al suprimir el contenido filtrado antiguo de la tabla {0}."
    }, {
      "IFS-22600", "Debe especificar los valores de enlace para la creaci\u00f3n de la vista"
    }, {
      "IFS-22601", "ViewSpecification no v\u00e1lida: El nombre no puede ser nulo"
    }, {
      "IFS-22602", "No se ha podido crear la vista de la base de datos"
    }, {
      "IFS-22603", "Especificaci\u00f3n para agregar clase no v\u00e1lida: {0} {1} {2}"
    }, {
      "IFS-22603-0-01", "Nombre de clase nulo O matriz de atributo nula/vac\u00eda"
    }, {
      "IFS-22603-0-02", "la matriz de atributo y la matriz de alias tienen diferente longitud"
    }, {
      "IFS-22603-0-03", "Se ha encontrado un atributo nulo "
    }, {
      "IFS-22603-0-04", "No es un atributo de"
    }, {
      "IFS-22604", "ViewSpecification no v\u00e1lida: La especificaci\u00f3n de b\u00fasqueda no puede ser nula"
    }, {
      "IFS-22700", "Se ha especificado el mismo alias ''{0}'' para las clases ''{1}'' y ''{2}''"
    }, {
      "IFS-22701", "{0} no es un alias o un className"
    }, {
      "IFS-22702", "Se ha especificado una clase de b\u00fasqueda nula"
    }, {
      "IFS-22703", "No se ha especificado ninguna clase en la especificaci\u00f3n de clase de b\u00fasqueda"
    }, {
      "IFS-22704", "No se ha encontrado la clase de b\u00fasqueda ({0}) en la cach\u00e9 de la sesi\u00f3n"
    }, {
      "IFS-23000", "Especificaci\u00f3n de \u00cdndice: No se ha ninguna especificado columna"
    }, {
      "IFS-23001", "Especificaci\u00f3n de \u00cdndice: No se ha especificado ning\u00fan nombre"
    }, {
      "IFS-30001", "No se ha especificado ninguna clase para la definici\u00f3n"
    }, {
      "IFS-30002", "No se ha podido crear un nuevo LibraryObject"
    }, {
      "IFS-30003", "LibraryObject no es una subclase de {0}"
    }, {
      "IFS-30003-0-01", "PublicObject"
    }, {
      "IFS-30003-0-02", "SystemObject"
    }, {
      "IFS-30003-0-03", "SchemaObject"
    }, {
      "IFS-30003-0-04", "DirectoryObject"
    }, {
      "IFS-30003-0-05", "AccessControlList"
    }, {
      "IFS-30004", "No se puede crear una instancia de una clase abstracta ({0})"
    }, {
      "IFS-30005", "No se ha podido suprimir LibraryObject"
    }, {
      "IFS-30006", "No se ha podido anular la supresi\u00f3n de LibraryObject"
    }, {
      "IFS-30007", "No se ha podido liberar LibraryObject"
    }, {
      "IFS-30010", "El atributo no debe ser \u00fanico ({0})"
    }, {
      "IFS-30011", "No se han podido definir los atributos de LibraryObject"
    }, {
      "IFS-30012", "El atributo es necesario ({0})"
    }, {
      "IFS-30013", "El objeto de biblioteca no es persistente"
    }, {
      "IFS-30014", "El n\u00famero de nombres de atributo debe ser igual al n\u00famero de valores de atributo"
    }, {
      "IFS-30015", "El objeto de biblioteca no existe {0}"
    }, {
      "IFS-30016", "No se ha podido obtener una sentencia preparada para {0}"
    }, {
      "IFS-30016-0-01", "actualizar"
    }, {
      "IFS-30016-0-02", "insertar"
    }, {
      "IFS-30016-0-03", "suprimir"
    }, {
      "IFS-30016-0-04", "bloquear"
    }, {
      "IFS-30017", "Fallo al definir los par\u00e1metros en una sentencia preparada"
    }, {
      "IFS-30018", "Fallo al ejecutar la sentencia preparada para {0}"
    }, {
      "IFS-30018-0-01", "actualizar"
    }, {
      "IFS-30018-0-02", "insertar"
    }, {
      "IFS-30018-0-03", "suprimir"
    }, {
      "IFS-30018-0-04", "bloquear"
    }, {
      "IFS-30019", "El atributo no es definible ({0})"
    }, {
      "IFS-30020", "El atributo no es actualizable ({0})"
    }, {
      "IFS-30021", "El valor de atributo no es consistente con el tipo de dato del atributo ({0})"
    }, {
      "IFS-30022", "El valor de atributo no es consistente con el dominio de clase del atributo ({0})"
    }, {
      "IFS-30023", "El valor de atributo no es consistente con el dominio de valor del atributo ({0})"
    }, {
      "IFS-30024", "Violaci\u00f3n de la restricci\u00f3n de integridad referencial ({0})"
    }, {
      "IFS-30025", "Error al actualizar la informaci\u00f3n de integridad referencial"
    }, {
      "IFS-30026", "Error al comprobar la informaci\u00f3n de integridad referencial"
    }, {
      "IFS-30027", "Acceso insuficiente para crear un SchemaObject"
    }, {
      "IFS-30029", "Acceso insuficiente para crear un PublicObject"
    }, {
      "IFS-30030", "No se ha otorgado permiso para la ACL especificada"
    }, {
      "IFS-30031", "Acceso insuficiente para liberar un SchemaObject"
    }, {
      "IFS-30032", "Acceso insuficiente para liberar un SystemObject"
    }, {
      "IFS-30033", "Acceso insuficiente para suprimir o liberar un PublicObject"
    }, {
      "IFS-30034", "No se puede otorgar acceso en el PublicObject de destino"
    }, {
      "IFS-30035", "Acceso insuficiente para cambiar la ACL de PublicObject"
    }, {
      "IFS-30036", "Acceso insuficiente para obtener el contenido"
    }, {
      "IFS-30037", "Acceso insuficiente para definir el contenido"
    }, {
      "IFS-30038", "Acceso insuficiente para seleccionar utilizando el Selector"
    }, {
      "IFS-30039", "Acceso insuficiente para actualizar un SchemaObject"
    }, {
      "IFS-30040", "Acceso insuficiente para actualizar un SystemObject"
    }, {
      "IFS-30041", "Acceso insuficiente para actualizar un PublicObject"
    }, {
      "IFS-30042", "Acceso insuficiente para cambiar el grupo de administraci\u00f3n del PublicObject"
    }, {
      "IFS-30043", "Acceso insuficiente para cambiar el propietario del PublicObject"
    }, {
      "IFS-30044", "Acceso insuficiente para cambiar las pol\u00edticas en un PublicObject"
    }, {
      "IFS-30045", "Acceso insuficiente para bloquear o desbloquear un PublicObject"
    }, {
      "IFS-30046", "Acceso insuficiente para agregar relaciones a un PublicObject"
    }, {
      "IFS-30047", "Acceso insuficiente para eliminar relaciones de un PublicObject"
    }, {
      "IFS-30048", "Acceso insuficiente para agregar elementos a una carpeta"
    }, {
      "IFS-30049", "Acceso insuficiente para eliminar elementos de una carpeta"
    }, {
      "IFS-30050", "Acceso insuficiente para agregar miembros a un DirectoryGroup"
    }, {
      "IFS-30051", "Acceso insuficiente para eliminar miembros de un DirectoryGroup"
    }, {
      "IFS-30052", "Acceso insuficiente para agregar VersionSeries secundarias a una familia"
    }, {
      "IFS-30053", "Acceso insuficiente para eliminar VersionSeries de una familia"
    }, {
      "IFS-30054", "Acceso insuficiente para agregar una nueva versi\u00f3n a VersionSeries"
    }, {
      "IFS-30055", "Acceso insuficiente para eliminar una versi\u00f3n de VersionSeries"
    }, {
      "IFS-30056", "El atributo no es un atributo de referencia ({0})"
    }, {
      "IFS-30057", "Fallo al serializar los datos del atributo de referencia ({0})"
    }, {
      "IFS-30058", "Fallo al recuperar los datos serializados para el atributo de referencia ({0})"
    }, {
      "IFS-30059", "Acceso insuficiente para cambiar la fecha de vencimiento del PublicObject"
    }, {
      "IFS-30060", "Acceso insuficiente para cambiar el estado de bloqueo del PublicObject"
    }, {
      "IFS-30061", "Acceso insuficiente para llamar al Selector que accede directamente a las tablas de clase"
    }, {
      "IFS-30062", "Acceso insuficiente para modificar directamente VersionSeries por defecto o VersionDescription de la familia o VersionSeries"
    }, {
      "IFS-30063", "Acceso insuficiente para cambiar PolicyBundle del PublicObject"
    }, {
      "IFS-30064", "Acceso insuficiente para cambiar SecuringPublicObject del PublicObject"
    }, {
      "IFS-30065", "Acceso insuficiente para agregar AccessControlEntries a una ACL"
    }, {
      "IFS-30066", "Acceso insuficiente para definir o modificar ContentQuota"
    }, {
      "IFS-30067", "Acceso insuficiente para calcular la ContentQuota consumida por otro usuario"
    }, {
      "IFS-30068", "Acceso insuficiente para eliminar AccessControlEntries de una ACL"
    }, {
      "IFS-30110", "No se ha podido presentar LibraryObject"
    }, {
      "IFS-30111", "LibraryObject no tiene pol\u00edtica del tipo {0}"
    }, {
      "IFS-30112", "La pol\u00edtica {0} no es del tipo {1}"
    }, {
      "IFS-30113", "No se ha podido instanciar el int\u00e9rprete {0}"
    }, {
      "IFS-30611", "se ha intentado realizar una operaci\u00f3n de control de versiones en un objeto no versionado"
    }, {
      "IFS-30612", "las operaciones de control de versiones no se permiten en esta clase de objeto {0}"
    }, {
      "IFS-30613", "Operaci\u00f3n de control de versiones ambigua (varias VersionDescriptions apuntan a este PublicObject)."
    }, {
      "IFS-30615", "Fallo en la operaci\u00f3n de supresi\u00f3n"
    }, {
      "IFS-30616", "No se puede cambiar DELETOR. El objeto no est\u00e1 suprimido actualmente."
    }, {
      "IFS-30617", "No se puede cambiar DELETOR. Es necesario el modo administrativo."
    }, {
      "IFS-30618", "Fallo al cambiar DELETOR."
    }, {
      "IFS-30619", "No se ha encontrado el objeto por la ruta de acceso ({0})"
    }, {
      "IFS-30620", "El delimitador findObjectByPath() tiene m\u00e1s de 1 car\u00e1cter ({0})"
    }, {
      "IFS-30621", "La ruta de acceso a la carpeta no contiene ning\u00fan elemento"
    }, {
      "IFS-30622", "No se ha encontrado la carpeta principal"
    }, {
      "IFS-30623", "La ruta de acceso a la carpeta no debe ser una ruta de acceso absoluta"
    }, {
      "IFS-30624", "Fallo al obtener executeQuery en selectRightObjectsCursor"
    }, {
      "IFS-30625", "Fallo al obtener executeQuery en selectLeftObjectsCursor"
    }, {
      "IFS-30628", "No se puede cambiar CREATOR. Es necesario el modo administrativo."
    }, {
      "IFS-30629", "Fallo al cambiar CREATOR."
    }, {
      "IFS-30631", "No se puede cambiar MODIFIER. Es necesario el modo administrativo."
    }, {
      "IFS-30632", "Fallo al cambiar MODIFIER."
    }, {
      "IFS-30633", "No se han encontrado objetos p\u00fablicos pendientes."
    }, {
      "IFS-30640", "No se ha podido suprimir PublicObject debido a una restricci\u00f3n impuesta por una relaci\u00f3n izquierda"
    }, {
      "IFS-30641", "No se ha podido suprimir PublicObject debido a una restricci\u00f3n impuesta por una relaci\u00f3n derecha"
    }, {
      "IFS-30650", "PublicObject tiene un bloqueo persistente. No se puede cambiar."
    }, {
      "IFS-30651", "PublicObject tiene un bloqueo de sesi\u00f3n. No se puede cambiar."
    }, {
      "IFS-30652", "Se han especificado actualizaciones de bloqueo ambiguo"
    }, {
      "IFS-30653", "Se han especificado opciones de bloqueo ambiguo para la creaci\u00f3n de un nuevo PublicObject"
    }, {
      "IFS-30654", "No se puede bloquear o desbloquear de forma persistente un PublicObject que tiene un bloqueo de sesi\u00f3n"
    }, {
      "IFS-30655", "No se puede obtener un bloqueo de sesi\u00f3n en un PublicObject"
    }, {
      "IFS-30656", "No se puede liberar un bloqueo de sesi\u00f3n en un PublicObject"
    }, {
      "IFS-30657", "No se puede obtener un bloqueo de usuario en un PublicObject"
    }, {
      "IFS-30658", "No se puede liberar un bloqueo de usuario en un PublicObject"
    }, {
      "IFS-30659", "PublicObject tiene un bloqueo de usuario de otro usuario. No se puede cambiar"
    }, {
      "IFS-30660", "PublicObject tiene un bloqueo de sesi\u00f3n de otra sesi\u00f3n. No se puede cambiar"
    }, {
      "IFS-30661", "PublicObject tiene un bloqueo de software. No se puede cambiar"
    }, {
      "IFS-30800", "No se puede crear una tabla de base de datos para una nueva clase"
    }, {
      "IFS-30801", "No se puede crear una vista de base de datos para una nueva clase"
    }, {
      "IFS-30802", "No se puede crear una vista de base de datos protegida para una nueva clase"
    }, {
      "IFS-30803", "No se ha podido borrar la tabla de base de datos para la nueva clase"
    }, {
      "IFS-30804", "No se ha podido borrar la vista de base de datos para la nueva clase"
    }, {
      "IFS-30805", "No se ha podido liberar la clase (todav\u00eda existen instancias)"
    }, {
      "IFS-30806", "No se ha podido liberar la clase (la clase tiene subclases)"
    }, {
      "IFS-30808", "No se ha podido crear una vista de base de datos sin suprimir para la nueva clase"
    }, {
      "IFS-30809", "No se ha podido crear una vista de base de datos protegida sin suprimir para una nueva clase"
    }, {
      "IFS-30811", "No se ha podido crear un \u00edndice para la nueva clase"
    }, {
      "IFS-30812", "No se puede crear una subclase de un ClassObject que es final"
    }, {
      "IFS-30820", "No se ha podido agregar un atributo a la clase"
    }, {
      "IFS-30821", "No se ha podido suprimir el atributo de la clase"
    }, {
      "IFS-30822", "El atributo especificado no es un atributo ampliado de esta clase"
    }, {
      "IFS-30823", "La clase todav\u00eda tiene un atributo efectivo con este nombre ({0})"
    }, {
      "IFS-30824", "Una o m\u00e1s subclases ya tienen atributos con este nombre ({0})"
    }, {
      "IFS-30825", "Los atributos necesarios no se pueden agregar a una clase existente"
    }, {
      "IFS-31200", "Tipo de dominio de clase no v\u00e1lido ({0})"
    }, {
      "IFS-31201", "Los atributos de CLASSES no pueden contener elementos nulos (elemento {0})"
    }, {
      "IFS-31400", "Tipo de dominio de valor no v\u00e1lido ({0})"
    }, {
      "IFS-31401", "Tipo de dominio de valor no v\u00e1lido para {0} tipo de dato ({1})"
    }, {
      "IFS-31402", "Un dominio de valor enumerado debe tener al menos un elemento ({0} elementos especificados)"
    }, {
      "IFS-31403", "Un dominio de valor de rango de valor debe tener dos elementos ({0} elementos especificados)"
    }, {
      "IFS-31404", "Un dominio de valor m\u00ednimo debe tener un elemento {0} elementos especificados)"
    }, {
      "IFS-31405", "Un dominio de valor m\u00e1ximo debe tener un elemento ({0} elementos especificados)"
    }, {
      "IFS-31406", "Un dominio de valor no puede tener elementos nulos (elemento {0})"
    }, {
      "IFS-31407", "El valor m\u00ednimo del dominio de valor de rango de valor no puede exceder el m\u00e1ximo."
    }, {
      "IFS-31408", "ValueDomains no permitidos para los atributos de ObjectReference."
    }, {
      "IFS-31409", "ValueDomains no permitidos para los atributos de ContentReference."
    }, {
      "IFS-31600", "El valor por defecto no puede ser nulo."
    }, {
      "IFS-31601", "El nombre de propiedad no puede ser nulo"
    }, {
      "IFS-31602", "Se ha especificado una eliminaci\u00f3n de propiedad en PropertyBundle sin que est\u00e9 asociada"
    }, {
      "IFS-31603", "Los tipos de dato de ObjectReference no se pueden guardar como propiedades"
    }, {
      "IFS-31604", "Los tipos de dato de ObjectReference no se pueden guardar como propiedades"
    }, {
      "IFS-31605", "ValueDefaults no permitidos para los atributos de ObjectReference."
    }, {
      "IFS-31606", "ValueDefaults no permitidos para los atributos de ContentReference."
    }, {
      "IFS-31607", "No se ha podido agregar una propiedad a un SchemaObject que no tiene PropertyBundle definido"
    }, {
      "IFS-31608", "No se ha podido agregar una propiedad a SystemObject que no tiene PropertyBundle definido"
    }, {
      "IFS-31801", "Objeto de referencia nulo especificado para la operaci\u00f3n en ContentObject"
    }, {
      "IFS-31802", "Contenido nulo especificado en ContentObjectDefinition"
    }, {
      "IFS-31803", "No se ha especificado contenido en ContentObjectDefinition"
    }, {
      "IFS-31804", "ContentObject es de s\u00f3lo lectura"
    }, {
      "IFS-32200", "Error SQL al agregar la columna de contenido {0} {1} a la tabla de instancia de medio {2}"
    }, {
      "IFS-32201", "Error SQL al crear la tabla de instancia de medio"
    }, {
      "IFS-32202", "No se ha podido borrar la columna {0} de la tabla {1}"
    }, {
      "IFS-32203", "Error SQL al intentar obtener el contenido {0} del medio"
    }, {
      "IFS-32204", "Error SQL al intentar preparar la sentencia de selecci\u00f3n de contenido {0}"
    }, {
      "IFS-32205", "Error al intentar obtener el tama\u00f1o del fragmento del medio {0}"
    }, {
      "IFS-32206", "Error SQL al intentar preparar la sentencia para comprobar el estado ling\u00fc\u00edstico del medio {0}"
    }, {
      "IFS-32207", "No se ha podido obtener el medio de contenido por defecto"
    }, {
      "IFS-32208", "No se ha podido obtener el medio del sistema"
    }, {
      "IFS-32209", "No se ha podido escribir el objeto serializable"
    }, {
      "IFS-32210", "No se ha podido leer el objeto serializable"
    }, {
      "IFS-32211", "Error al transferir el contenido al medio"
    }, {
      "IFS-32212", "Error SQL al intentar preparar la sentencia de selecci\u00f3n de contenido de interMedia Text {0}"
    }, {
      "IFS-32213", "Car\u00e1cter basado en el flujo (Lector/Escritor) no soportado por este medio"
    }, {
      "IFS-32214", "Binario basado en el flujo (Flujo de Entrada/Salida) no soportado por este medio"
    }, {
      "IFS-32215", "Error SQL al intentar obtener el lector de CLOB"
    }, {
      "IFS-32216", "Error SQL al intentar obtener el escritor de CLOB"
    }, {
      "IFS-32217", "Error SQL al intentar obtener InputStream de BLOB"
    }, {
      "IFS-32218", "Error SQL al intentar obtener OutputStream de BLOB"
    }, {
      "IFS-32219", "Error SQL al intentar obtener la longitud de LOB {0}"
    }, {
      "IFS-32220", "Error al convertir de InputStream a Lector"
    }, {
      "IFS-32221", "Error al convertir de OutputStream a Escritor"
    }, {
      "IFS-32222", "Error al crear/validar el directorio de contenido {0}"
    }, {
      "IFS-32223", "No se puede escribir en el archivo de errores {0}"
    }, {
      "IFS-32225", "Error al almacenar la referencia al objeto de contenido {0} en el medio {1}"
    }, {
      "IFS-32227", "Error SQL al preparar la sentencia de inserci\u00f3n. El texto era: {0}"
    }, {
      "IFS-32228", "IOException al intentar obtener InputStream del archivo"
    }, {
      "IFS-32229", "IOException al intentar obtener OutputStream del archivo"
    }, {
      "IFS-32230", "Error SQL al intentar comprobar el estado ling\u00fc\u00edstico del medio"
    }, {
      "IFS-32231", "Error SQL al preparar la sentencia para agregar LOB. El texto era: {0}"
    }, {
      "IFS-32232", "La escritura parcial del contenido no est\u00e1 soportada por este medio {0}"
    }, {
      "IFS-32233", "Error SQL al suprimir un LOB."
    }, {
      "IFS-32234", "RandomAccessContent no soportado por este medio {0}"
    }, {
      "IFS-32235", "Error SQL al leer el objeto RandomAccessContent"
    }, {
      "IFS-32236", "El objeto RandomAccessContent no se ha abierto para escritura"
    }, {
      "IFS-32237", "IOException al leer RandomAccessFile"
    }, {
      "IFS-32238", "IOException al escribir RandomAccessFile"
    }, {
      "IFS-32239", "IOException al abrir RandomAccessFile"
    }, {
      "IFS-32240", "Excepci\u00f3n inesperada al escribir en el objeto RandomAccessContent"
    }, {
      "IFS-32241", "Error SQL al vaciar el objeto RandomAccessContent"
    }, {
      "IFS-32242", "Error SQL al preparar la sentencia de recorte de LOB."
    }, {
      "IFS-32243", "SecurityException al intentar suprimir el archivo {0}."
    }, {
      "IFS-32244", "Se ha intentado leer el final del contenido utilizando el objeto RandomAccessContent."
    }, {
      "IFS-32245", "No se puede convertir el contenido a Lector: El contenido no tiene una codificaci\u00f3n de caracteres asociada."
    }, {
      "IFS-32246", "Error SQL al recortar el LOB en el objeto RandomAccessContent"
    }, {
      "IFS-32247", "Excepci\u00f3n inesperada al leer el objeto RandomAccessContent"
    }, {
      "IFS-32248", "Excepci\u00f3n inesperada al obtener el buffer de la pila"
    }, {
      "IFS-32249", "Error SQL al borrar el \u00edndice de InterMedia {0}"
    }, {
      "IFS-32250", "Error SQL al seleccionar el objeto para la actualizaci\u00f3n. El objeto est\u00e1 bloqueado actualmente por otra sesi\u00f3n para su actualizaci\u00f3n."
    }, {
      "IFS-32251", "Error SQL al insertar la entrada de \u00edndice en {0}"
    }, {
      "IFS-32252", "Error SQL al suprimir la entrada de \u00edndice de {0}"
    }, {
      "IFS-32253", "Error SQL al actualizar la entrada de \u00edndice. La sentencia era {0}"
    }, {
      "IFS-32254", "Error SQL al actualizar el tama\u00f1o de contenido en el cierre de RACI en el identificador {0}"
    }, {
      "IFS-32255", "Error SQL al preparar la sentencia. La sentencia era {0}"
    }, {
      "IFS-32256", "Error SQL al almacenar el contenido indexado para el identificador de contenido {0}."
    }, {
      "IFS-32257", "Error SQL al agregar las columnas de contenido a la tabla de instancia de medio. SQL era {0}"
    }, {
      "IFS-32258", "No se ha podido obtener el bloqueo en la fila de contenido"
    }, {
      "IFS-32259", "No se ha podido obtener el bloqueo de fila en una tabla de direccionamiento de \u00edndice de InterMedia"
    }, {
      "IFS-32260", "No se ha podido recuperar el nombre del tablespace para el medio {0}"
    }, {
      "IFS-32280", "Error al abrir el archivo {0}"
    }, {
      "IFS-32400", "No se ha podido suprimir la relaci\u00f3n debido a la restricci\u00f3n impuesta por el PublicObject izquierdo"
    }, {
      "IFS-32401", "No se ha podido suprimir la relaci\u00f3n debido a la restricci\u00f3n impuesta por el PublicObject derecho"
    }, {
      "IFS-32600", "Al agregar elemento a la carpeta se crear\u00e1 un ciclo"
    }, {
      "IFS-32601", "Error SQL inesperado al buscar ciclos"
    }, {
      "IFS-32602", "No se ha podido crear FolderPathRelationship ya que el objeto derecho tiene un nombre nulo"
    }, {
      "IFS-32603", "La ruta de acceso especificada no es a una carpeta"
    }, {
      "IFS-32604", "No se puede atravesar el directorio superior"
    }, {
      "IFS-32605", "La carpeta especificada no est\u00e1 vac\u00eda"
    }, {
      "IFS-32606", "El usuario especificado no tiene carpeta ra\u00edz"
    }, {
      "IFS-32607", "No existe una ruta de acceso viable a la carpeta ra\u00edz para este usuario"
    }, {
      "IFS-32608", "No se ha definido el directorio actual"
    }, {
      "IFS-32609", "El nombre del objeto producir\u00eda una ruta de acceso con caracteres no v\u00e1lidos"
    }, {
      "IFS-32610", "No se puede cambiar el nombre de un elemento de una carpeta por el mismo nombre de la misma carpeta"
    }, {
      "IFS-32611", "El delimitador tiene m\u00e1s de 1 car\u00e1cter ({0})"
    }, {
      "IFS-32612", "Delimitador nulo o en blanco"
    }, {
      "IFS-32613", "El delimitador contiene un car\u00e1cter delimitador no v\u00e1lido ({0})"
    }, {
      "IFS-32614", "Ya existe un elemento en la carpeta con ese nombre"
    }, {
      "IFS-32650", "No se ha podido iniciar el servicio de \u00edndice de carpetas"
    }, {
      "IFS-32651", "No se ha podido registrar la nueva carpeta con el servicio de \u00edndice de carpetas"
    }, {
      "IFS-32652", "No se ha podido anular el registro de la carpeta liberada del servicio de \u00edndice de carpetas"
    }, {
      "IFS-32653", "No se ha podido agregar la referencia de la carpeta al \u00edndice de carpetas"
    }, {
      "IFS-32654", "No se ha podido eliminar la referencia de carpeta del \u00edndice de carpetas "
    }, {
      "IFS-32655", "No se ha podido subir el registro de carpeta en el \u00edndice de carpetas"
    }, {
      "IFS-32656", "No se ha podido obtener la cl\u00e1usula de b\u00fasqueda FolderRestrictedQuery"
    }, {
      "IFS-32658", "Error al comprobar los ciclos de carpetas"
    }, {
      "IFS-32659", "Error al determinar el nivel de \u00edndice de carpetas"
    }, {
      "IFS-32660", "Error al insertar la fila de registro del \u00edndice de carpetas"
    }, {
      "IFS-32661", "Error al actualizar la fila de registro del \u00edndice de carpetas"
    }, {
      "IFS-32662", "Error al suprimir la fila de registro del \u00edndice de carpetas"
    }, {
      "IFS-32663", "Error al insertar las filas de referencia del \u00edndice de carpetas"
    }, {
      "IFS-32664", "Error al suprimir las filas de referencia del \u00edndice de carpetas"
    }, {
      "IFS-32665", "Error al obtener el identificador de fila para la fila de referencia del \u00edndice de carpetas"
    }, {
      "IFS-32666", "Error al suprimir la fila de referencia del \u00edndice de carpetas por identificador de fila"
    }, {
      "IFS-32667", "Error al subir las subcarpetas en el \u00edndice de carpetas"
    }, {
      "IFS-32668", "Error al subir las carpetas ascendientes en el \u00edndice de carpetas"
    }, {
      "IFS-32669", "Error al agregar subcarpetas a la carpeta que se acaba de subir en el \u00edndice de carpetas"
    }, {
      "IFS-32670", "Error al eliminar los descendientes de la carpeta que se acaba de subir en el \u00edndice de carpetas"
    }, {
      "IFS-32671", "Error al determinar el nivel m\u00e1ximo del \u00edndice de carpetas"
    }, {
      "IFS-32672", "Nivel de \u00edndice de carpetas no v\u00e1lido"
    }, {
      "IFS-32673", "Error al insertar el par\u00e1metro para el servicio de \u00edndice de carpetas"
    }, {
      "IFS-32674", "Error al suprimir el par\u00e1metro para el servicio de \u00edndice de carpetas"
    }, {
      "IFS-32675", "El servicio de \u00edndice de carpetas no est\u00e1 disponible y es necesario para la operaci\u00f3n solicitada"
    }, {
      "IFS-32676", "No se ha podido suprimir ninguna fila del \u00edndice de carpetas, excepto las que hacen referencia a s\u00ed mismas"
    }, {
      "IFS-32677", "Error al suprimir todas las filas del \u00edndice de carpetas, excepto las que hacen referencia a s\u00ed mismas"
    }, {
      "IFS-32678", "No se han podido crear tablas del \u00edndice de carpetas"
    }, {
      "IFS-32679", "Error SQL al crear tablas del \u00edndice de carpetas"
    }, {
      "IFS-32680", "No se han podido borrar tablas del \u00edndice de carpetas"
    }, {
      "IFS-32681", "Error SQL al borrar tablas del \u00edndice de carpetas"
    }, {
      "IFS-32682", "No se han podido crear filas del \u00edndice de carpetas que hagan referencia a s\u00ed mismas"
    }, {
      "IFS-32683", "Error SQL al crear filas del \u00edndice de carpetas que hagan referencia a s\u00ed mismas"
    }, {
      "IFS-33400", "No se ha podido otorgar o revocar en un PublicObject que tiene un SecuringPublicObject no nulo"
    }, {
      "IFS-33401", "No se ha podido definir SecuringPublicObject para hacer referencia al mismo objeto"
    }, {
      "IFS-33413", "Se ha especificado la eliminaci\u00f3n de AccessControlEntry en la ACL sin que est\u00e9 asociada"
    }, {
      "IFS-33420", "No se ha podido liberar AccessControlList con PublicObjects haciendo referencia a ella"
    }, {
      "IFS-33600", "No se puede acceder al archivo {0}"
    }, {
      "IFS-33601", "Se ha intentado definir el formato con un valor no v\u00e1lido {0}"
    }, {
      "IFS-33602", "Operaci\u00f3n no v\u00e1lida. El documento no tiene objetos de contenido."
    }, {
      "IFS-33603", "Operaci\u00f3n no v\u00e1lida al existir todav\u00eda ContentObject: Utilice ContentObjectDefinition en su lugar"
    }, {
      "IFS-33604", "ContentObjectDefinition es nula. No se ha podido definir el contenido en el documento"
    }, {
      "IFS-33605", "Debe especificar un formato al especificar el contenido por ruta de acceso"
    }, {
      "IFS-33606", "El CONTENIDO del objeto de referencia no coincide con el CONTENIDO especificado. Acceso denegado."
    }, {
      "IFS-33607", "El atributo de extensi\u00f3n especificado ({0}) contiene caracteres no v\u00e1lidos"
    }, {
      "IFS-33664", "Error al validar el medio para el objeto de contenido nuevo"
    }, {
      "IFS-33665", "El FORMATO no puede ser nulo (a menos que el contenido est\u00e9 definido como nulo)"
    }, {
      "IFS-33800", "El cursor de la carpeta no est\u00e1 abierto"
    }, {
      "IFS-33810", "No se ha encontrado la referencia"
    }, {
      "IFS-33811", "No se ha encontrado el objeto en la ruta de acceso a la carpeta especificada {0}"
    }, {
      "IFS-33812", "El miembro ya existe en esta carpeta"
    }, {
      "IFS-33813", "El miembro no existe en esta carpeta"
    }, {
      "IFS-34001", "No se ha podido obtener el valor de referencia del objeto serializado"
    }, {
      "IFS-34010", "No se ha podido obtener el nombre de clase totalmente cualificado para LibraryObjectDefinition"
    }, {
      "IFS-34011", "No se ha podido construir LibraryObjectDefinition para la clase {0} ({1})"
    }, {
      "IFS-34011-0-01", "especificaci\u00f3n de ruta de acceso de clase no v\u00e1lida"
    }, {
      "IFS-34011-0-02", "no se ha podido llamar al constructor"
    }, {
      "IFS-34011-0-03", "no se ha encontrado el constructor"
    }, {
      "IFS-34011-0-04", "error al llamar al constructor"
    }, {
      "IFS-34011-0-05", "no tiene acceso para llamar al constructor"
    }, {
      "IFS-34201", "no se puede crear una categor\u00eda para otra categor\u00eda"
    }, {
      "IFS-34202", "no se puede utilizar una categor\u00eda como SecuringPublicObject"
    }, {
      "IFS-34400", "la serie de versiones transferida a setPrimaryVersionSeries no reside en esta familia"
    }, {
      "IFS-34401", "la descripci\u00f3n de versi\u00f3n transferida a setDefaultVersionDescription no reside en esta familia"
    }, {
      "IFS-34601", "Error al anular la reserva de la serie de versiones."
    }, {
      "IFS-34602", "Operaci\u00f3n no permitida. La serie de versiones est\u00e1 reservada."
    }, {
      "IFS-34603", "Operaci\u00f3n no permitida. La serie de versiones se debe reservar primero."
    }, {
      "IFS-34605", "Error Interno. La \u00faltima descripci\u00f3n de versi\u00f3n de la serie de versiones {0} es nula."
    }, {
      "IFS-34606", "Error Interno. La serie de versiones {0} no tiene descripciones de versiones"
    }, {
      "IFS-34607", "la descripci\u00f3n de versi\u00f3n transferida a setDefaultVersionDescription no reside en esta familia"
    }, {
      "IFS-34608", "La \u00faltima VersionDescription de una VersionSeries no se puede liberar ni suprimir"
    }, {
      "IFS-34609", "La VersionSeries primaria de una Familia no se puede liberar ni suprimir"
    }, {
      "IFS-34610", "No existe ninguna especificaci\u00f3n del nuevo PublicObject en la solicitud de newVersion"
    }, {
      "IFS-34611", "Error al reservar la serie de versiones."
    }, {
      "IFS-34612", "La VersionDescription por defecto de una VersionSeries no se puede liberar ni suprimir"
    }, {
      "IFS-34800", "No se ha podido obtener PrimaryUserProfile"
    }, {
      "IFS-34801", "Definici\u00f3n de setCategory no permitida"
    }, {
      "IFS-34802", "setFamilyDefinition no permitido"
    }, {
      "IFS-34803", "ContentQuota debe hacer referencia al mismo usuario que el perfil"
    }, {
      "IFS-34804", "No se ha podido actualizar el atributo ConsumedStorage de ContentQuota"
    }, {
      "IFS-34805", "Se ha excedido la cuota de contenido asignada"
    }, {
      "IFS-34806", "Acceso insuficiente del usuario actual para utilizar el objeto ContentQuota"
    }, {
      "IFS-35000", "No se ha podido cargar la tabla de indicaci\u00f3n de lectura"
    }, {
      "IFS-35001", "No se ha podido definir la indicaci\u00f3n de lectura"
    }, {
      "IFS-35002", "No se ha podido borrar la indicaci\u00f3n de lectura"
    }, {
      "IFS-35003", "No se ha podido determinar el estado de la indicaci\u00f3n de lectura"
    }, {
      "IFS-35004", "No se ha podido borrar la indicaci\u00f3n de lectura para el ContentObject liberado"
    }, {
      "IFS-35200", "No se ha podido abrir el cursor de selecci\u00f3n"
    }, {
      "IFS-35201", "No se ha podido obtener el selector para la clase especificada"
    }, {
      "IFS-35202", "Fallo al seleccionar los objetos debido a una sintaxis de consulta no v\u00e1lida"
    }, {
      "IFS-35203", "No se ha podido definir el cursor utilizando S_LibraryObjectSelector"
    }, {
      "IFS-35204", "No se ha podido seleccionar el cursor utilizando S_LibraryObjectSelector"
    }, {
      "IFS-35205", "Fallo al obtener la sentencia preparada"
    }, {
      "IFS-35206", "Fallo al ejecutar la consulta en selectObjectsByMasterId"
    }, {
      "IFS-35207", "Fallo al obtener el recuento en getCountFromResultSet"
    }, {
      "IFS-35208", "Fallo al obtener la consulta de ejecuci\u00f3n en selectAllMembersCursor"
    }, {
      "IFS-35209", "Fallo al obtener la consulta de ejecuci\u00f3n selectObjectByPath"
    }, {
      "IFS-35210", "Fallo al obtener el recuento en selectObjectsCountByMasterId"
    }, {
      "IFS-35211", "Fallo al obtener el recuento en selectRelationshipCount"
    }, {
      "IFS-35212", "Fallo el ejecutar la consulta en selectObjectsByStringAttribute"
    }, {
      "IFS-35213", "Fallo el ejecutar la consulta en selectArrayReferencingObjects"
    }, {
      "IFS-35220", "El selector solicitado ya no est\u00e1 abierto en el servidor"
    }, {
      "IFS-35230", "Operaci\u00f3n no v\u00e1lida para AuditEntrySelector: {0}"
    }, {
      "IFS-35230-0-01", "setSearchClassname()"
    }, {
      "IFS-35230-0-02", "setRecursiveSearch()"
    }, {
      "IFS-35230-0-03", "selecci\u00f3n con un objeto de destino nulo"
    }, {
      "IFS-35600", "VersionDescriptionDefinition tiene PublicObjectDefinition nula"
    }, {
      "IFS-35601", "VersionDescriptionDefinition hace referencia a un PublicObject existente que est\u00e1 en una familia diferente"
    }, {
      "IFS-36000", "No se ha podido llamar din\u00e1micamente al m\u00e9todo de pol\u00edtica {0} en {1} ({2})"
    }, {
      "IFS-36000-0-01", "no se ha encontrado la clase para uno o m\u00e1s de los argumentos especificados"
    }, {
      "IFS-36000-0-02", "no tiene acceso para buscar el m\u00e9todo"
    }, {
      "IFS-36000-0-03", "no existe ese m\u00e9todo"
    }, {
      "IFS-36000-0-04", "se han transferido argumentos err\u00f3neos al m\u00e9todo"
    }, {
      "IFS-36000-0-05", "no tiene acceso para llamar al m\u00e9todo"
    }, {
      "IFS-36000-0-06", "se ha producido una excepci\u00f3n inesperada en el m\u00e9todo llamado"
    }, {
      "IFS-36001", "No se ha podido agregar una pol\u00edtica a un SchemaObject que no tiene PolicyBundle definido"
    }, {
      "IFS-36002", "No se ha podido agregar una pol\u00edtica a un SystemObject que no tiene PolicyBundle definido"
    }, {
      "IFS-40000", "No se ha podido construir remoter"
    }, {
      "IFS-40001", "No se ha podido inicializar remoter"
    }, {
      "IFS-40002", "No se ha podido desechar remoter"
    }, {
      "IFS-40003", "No se ha podido enlazar el objeto remoto ({0})"
    }, {
      "IFS-40004", "No se ha podido anular el enlace del objeto remoto ({0})"
    }, {
      "IFS-40005", "No se ha encontrado el objeto remoto ({0})"
    }, {
      "IFS-40006", "No se ha podido liberar el objeto remoto"
    }, {
      "IFS-40010", "No se ha podido construir el canal"
    }, {
      "IFS-40011", "No se ha podido conectar el canal"
    }, {
      "IFS-40012", "No se ha podido desconectar el canal"
    }, {
      "IFS-40013", "No se ha podido enviar el mensaje por el canal"
    }, {
      "IFS-40014", "No se ha podido recibir el mensaje por el canal"
    }, {
      "IFS-40015", "No se ha podido obtener el flujo de entrada del canal"
    }, {
      "IFS-40016", "No se ha podido obtener el flujo de salida del canal"
    }, {
      "IFS-40030", "El m\u00e9todo remoto ha devuelto una excepci\u00f3n sin declarar"
    }, {
      "IFS-40031", "Operaci\u00f3n ({0}) desconocida"
    }, {
      "IFS-40050", "Se ha intentado enlazar a un stub local"
    }, {
      "IFS-40051", "Tipo de mensaje ({0}) no v\u00e1lido"
    }, {
      "IFS-40052", "No se ha podido realizar la canalizaci\u00f3n de datos entre sistemas"
    }, {
      "IFS-40053", "No se ha podido anular la canalizaci\u00f3n de datos entre sistemas"
    }, {
      "IFS-40054", "Stub desconocido"
    }, {
      "IFS-40055", "Se ha intentado acceder a un objeto remoto en remoter de s\u00f3lo salida"
    }, {
      "IFS-40056", "No se ha encontrado ni se ha podido crear el stub"
    }, {
      "IFS-40057", "No se ha encontrado ni se ha podido crear la maqueta"
    }, {
      "IFS-40058", "No se ha encontrado el stub"
    }, {
      "IFS-40059", "No se ha encontrado la maqueta"
    }, {
      "IFS-40060", "No se ha podido obtener la clase de stub"
    }, {
      "IFS-40061", "El patr\u00f3n de nombre de clase de la maqueta ({0}) no es v\u00e1lido"
    }, {
      "IFS-40062", "No se ha podido obtener la clase de maqueta"
    }, {
      "IFS-40063", "Maqueta desconocida"
    }, {
      "IFS-40064", "Se ha intentado realizar una operaci\u00f3n en un canal desconectado"
    }, {
      "IFS-40065", "Formato de localizador ({0}) no v\u00e1lido"
    }, {
      "IFS-40066", "El m\u00e9todo remoto ha devuelto una excepci\u00f3n"
    }, {
      "IFS-42001", "Especificaci\u00f3n de fecha no v\u00e1lida: {0}"
    }, {
      "IFS-42002", "Sin {0} nombre: {1}"
    }, {
      "IFS-42003", "M\u00e1s de un {0} nombre: {1}"
    }, {
      "IFS-42004", "No se ha especificado ning\u00fan identificador"
    }, {
      "IFS-42005", "Se han especificado varios valores en la secci\u00f3n CreateAttributeValue {0}"
    }, {
      "IFS-42006", "AttributeValue Desconocido {0}"
    }, {
      "IFS-42007", "Grupo no identificado en createGroup"
    }, {
      "IFS-42008", "Grupo duplicado {0}"
    }, {
      "IFS-42009", "identificador no especificado"
    }, {
      "IFS-42010", "El objeto especificado no es DirectoryGroup"
    }, {
      "IFS-42011", "grupo desconocido {0}"
    }, {
      "IFS-42012", "El usuario {0} NO existe en el almacenamiento subyacente del Servicio de Directorios"
    }, {
      "IFS-42013", "El usuario especificado no es usuario v\u00e1lido en los Servicios de Directorios"
    }, {
      "IFS-42014", "Carpeta no identificada en createFolder"
    }, {
      "IFS-42015", "Carpeta duplicada {0}"
    }, {
      "IFS-42016", "Carpeta no identificada en createFolder"
    }, {
      "IFS-42017", "el objeto especificado no es una carpeta"
    }, {
      "IFS-42018", "carpeta desconocida {0}"
    }, {
      "IFS-42019", "PropertyBundle no identificado en createPropertyBundle"
    }, {
      "IFS-42020", "PropertyBundle duplicado {0}"
    }, {
      "IFS-42021", "el objeto especificado no es un PropertyBundle"
    }, {
      "IFS-42022", "PropertyBundle desconocido {0}"
    }, {
      "IFS-42023", "SelectorObject no identificado en createSelectorObject"
    }, {
      "IFS-42024", "SelectorObject duplicado {0}"
    }, {
      "IFS-42025", "el objeto especificado no es un SelectorObject"
    }, {
      "IFS-42026", "SelectorObject desconocido {0}"
    }, {
      "IFS-42027", "UserProfile no identificado en createUserProfile"
    }, {
      "IFS-42028", "UserProfile duplicado {0}"
    }, {
      "IFS-42029", "el objeto especificado no es un UserProfile"
    }, {
      "IFS-42030", "UserProfile desconocido {0}"
    }, {
      "IFS-42031", "especificaci\u00f3n de defaultACL no v\u00e1lida: {0}"
    }, {
      "IFS-42032", "especificaci\u00f3n {0}/{1} sin equilibrio"
    }, {
      "IFS-42033", "identificador no especificado"
    }, {
      "IFS-42034", "el objeto especificado no es una categor\u00eda"
    }, {
      "IFS-42035", "categor\u00eda desconocida {0}"
    }, {
      "IFS-42036", "carpeta desconocida especificada como carpeta principal {0}"
    }, {
      "IFS-42037", "CategoryDefinition no v\u00e1lida: {0}"
    }, {
      "IFS-42038", "FamilyDefinition no v\u00e1lida: {0}"
    }, {
      "IFS-42039", "VersionSeriesDefinition no v\u00e1lida: {0}"
    }, {
      "IFS-42040", "definici\u00f3n desconocida {0}"
    }, {
      "IFS-42041", "Plantilla no identificada en createTemplate"
    }, {
      "IFS-42042", "Plantilla duplicada {0}"
    }, {
      "IFS-42043", "Plantilla no identificada en createTemplate"
    }, {
      "IFS-42044", "Plantilla duplicada {0}"
    }, {
      "IFS-42045", "identificador no especificado"
    }, {
      "IFS-42046", "el objeto especificado no es una plantilla"
    }, {
      "IFS-42047", "plantilla desconocida {0}"
    }, {
      "IFS-42048", "No se puede convertir el valor nulo del tipo {0} en valor de selector"
    }, {
      "IFS-42049", "Tipo de dato no v\u00e1lido para convertir en valor de selector {0}"
    }, {
      "IFS-42050", "La definici\u00f3n especificada no es compatible con {0}."
    }, {
      "IFS-42051", "Opci\u00f3n SelectQualification no v\u00e1lida (busque un delimitador involuntario) {0}."
    }, {
      "IFS-42053", "Operador no v\u00e1lido en la expresi\u00f3n SelectQualification {0}."
    }, {
      "IFS-42054", "Valor de atributo no v\u00e1lido en la expresi\u00f3n SelectQualification {0}."
    }, {
      "IFS-42055", "Expresi\u00f3n SelectQualifier no v\u00e1lida {0}."
    }, {
      "IFS-42056", "Nombre de atributo no v\u00e1lido {0} especificado para la clase {1}."
    }, {
      "IFS-42057", "No se ha podido obtener la clase para el selector"
    }, {
      "IFS-42058", "Documento no identificado en createDocument"
    }, {
      "IFS-42059", "Documento duplicado {0}"
    }, {
      "IFS-42060", "El objeto especificado no es un documento"
    }, {
      "IFS-42062", "No se puede especificar el par\u00e1metro AppendString para ModifyAttributeValue para los AttributeValues que no son cadenas ({0})"
    }, {
      "IFS-42063", "Las secciones no se pueden llamar de forma recurrente ({0})"
    }, {
      "IFS-42064", "secci\u00f3n desconocida ({0})"
    }, {
      "IFS-42065", "Tarea solicitada no v\u00e1lida: {0} en la secci\u00f3n {1}"
    }, {
      "IFS-42066", "Especificaci\u00f3n doble no v\u00e1lida: {0}"
    }, {
      "IFS-42067", "ApplicationObject no identificado en createApplicationObject"
    }, {
      "IFS-42068", "ApplicationObject duplicado {0}"
    }, {
      "IFS-42069", "El objeto especificado no es un ApplicationObject"
    }, {
      "IFS-42070", "ApplicationObject desconocido {0}"
    }, {
      "IFS-42070", "ApplicationObject desconocido {0}"
    }, {
      "IFS-42072", "AccessControlList duplicada {0}"
    }, {
      "IFS-42073", "El objeto especificado no es un AccessControlList"
    }, {
      "IFS-42074", "AccessControlList desconocida {0}"
    }, {
      "IFS-42075", "AccessControlEntry desconocida {0}"
    }, {
      "IFS-42076", "Error al escribir el contenido en el archivo {0}"
    }, {
      "IFS-42077", "No se pueden eliminar los elementos globales NULL u OMIT"
    }, {
      "IFS-42078", "Valor especificado FolderDepth no v\u00e1lido ({0})"
    }, {
      "IFS-42079", "No se puede realizar la operaci\u00f3n solicitada en modo de prueba"
    }, {
      "IFS-42080", "{1} no es un atributo ampliado de la clase {0}"
    }, {
      "IFS-42081", "Se ha producido un error de terminaci\u00f3n: {0} ({1})"
    }, {
      "IFS-42081-0-01", "Sintaxis no v\u00e1lida en una especificaci\u00f3n de tarea"
    }, {
      "IFS-42081-0-02", "Excepci\u00f3n al realizar la tarea"
    }, {
      "IFS-42081-0-03", "Excepci\u00f3n al realizar la tarea de la secci\u00f3n PreOperation"
    }, {
      "IFS-42081-0-04", "Excepci\u00f3n al realizar la tarea de la secci\u00f3n"
    }, {
      "IFS-42081-0-05", "Excepci\u00f3n al realizar la tarea de la secci\u00f3n PostOperation"
    }, {
      "IFS-42082", "SearchSpecification duplicada: {0}"
    }, {
      "IFS-42083", "El tipo de SearchSpecification tiene que ser interMedia Text o atributo"
    }, {
      "IFS-42084", "No se puede definir ContextClass en no ContextSearchSpecification"
    }, {
      "IFS-42085", "SearchClassSpecification duplicada: {0}"
    }, {
      "IFS-42086", "SearchClassSpecification vac\u00eda: {0}"
    }, {
      "IFS-42087", "SearchSortSpecification duplicada: {0}"
    }, {
      "IFS-42088", "SearchQualification duplicada: {0}"
    }, {
      "IFS-42089", "La b\u00fasqueda de FRQ necesita una carpeta de inicio: {0}"
    }, {
      "IFS-42090", "B\u00fasqueda duplicada: {0}"
    }, {
      "IFS-42091", "El valor de la cadena es nulo o est\u00e1 vac\u00edo: {0}"
    }, {
      "IFS-42092", "B\u00fasqueda no encontrada: {0}"
    }, {
      "IFS-42093", "SearchSpecification no encontrada: {0}"
    }, {
      "IFS-42094", "SearchClassSpecification no encontrada: {0}"
    }, {
      "IFS-42095", "SearchSortSpecification no encontrada: {0}"
    }, {
      "IFS-42096", "SearchQualification no encontrada: {0}"
    }, {
      "IFS-42097", "SearchObjectDefinition duplicada: {0}"
    }, {
      "IFS-42098", "SearchObject duplicado: {0}"
    }, {
      "IFS-42099", "ViewSpecification duplicada: {0}"
    }, {
      "IFS-42100", "SearchObjectDefinition no encontrada: {0}"
    }, {
      "IFS-42101", "SearchObject no encontrado: {0}"
    }, {
      "IFS-42102", "ViewSpecification no encontrada: {0}"
    }, {
      "IFS-42103", "Son necesarios los valores de enlace para esta b\u00fasqueda: {0}"
    }, {
      "IFS-42104", "No se puede realizar la operaci\u00f3n solicitada en una transacci\u00f3n"
    }, {
      "IFS-42105", "Existe un punto de montaje {0} para la carpeta {1}"
    }, {
      "IFS-42106", "No existe ese punto de montaje {0}"
    }, {
      "IFS-42107", "El punto de montaje no es \u00fanico {0} {1}"
    }, {
      "IFS-42108", "Es necesario un objeto de directorio"
    }, {
      "IFS-42109", "Resultados del Selector Duplicado: {0}"
    }, {
      "IFS-42110", "No se han encontrado los resultados del Selector: {0}"
    }, {
      "IFS-42111", "Juego de resultados vac\u00edo :{0}"
    }, {
      "IFS-42112", "Resultados de B\u00fasqueda Duplicada: {0}"
    }, {
      "IFS-42113", "No se han encontrado los resultados de la b\u00fasqueda: {0}"
    }, {
      "IFS-42114", "No se puede liberar al usuario DS que actualmente es propietario de esta sesi\u00f3n"
    }, {
      "IFS-42115", "No Existe el Formato: {0}"
    }, {
      "IFS-42116", "No se ha especificado ninguna operaci\u00f3n; esperando a leer las operaciones del archivo: {0}"
    }, {
      "IFS-43001", "La carpeta ra\u00edz ya existe"
    }, {
      "IFS-43002", "No se ha especificado ning\u00fan objeto de atributo"
    }, {
      "IFS-43003", "No existe un PropertyBundle por defecto"
    }, {
      "IFS-43004", "Nombre de propiedad no encontrado"
    }, {
      "IFS-43100", "PropertyBundle es nulo"
    }, {
      "IFS-44000", "No se puede actualizar el documento que forma parte de la familia oracle.ifs.utils.common.TransferUtils.updateDocumentWithVersioning"
    }, {
      "IFS-44001", "La ruta de acceso especificada ({0}) contiene referencias a no carpetas"
    }, {
      "IFS-44002", "La ruta de acceso ({0}) a la carpeta ya existe"
    }, {
      "IFS-44003", "No se ha especificado ninguna ruta de acceso"
    }, {
      "IFS-44004", "Indicador desconocido: {0}"
    }, {
      "IFS-44005", "Demasiados argumentos posicionales"
    }, {
      "IFS-44006", "S\u00f3lo se permite un indicador de objeto"
    }, {
      "IFS-44007", "No existen LibraryObjects identificados por nombre de clase: {0}; nombre de objeto: {1}"
    }, {
      "IFS-44008", "Existe m\u00e1s de un LibraryObject identificado por nombre de clase: {0}; nombre de objeto: {1}"
    }, {
      "IFS-44009", "Se debe utilizar {0} para definir el atributo como nulo"
    }, {
      "IFS-44010", "Tipo de atributo no soportado {0}"
    }, {
      "IFS-44010-0-01", "matriz"
    }, {
      "IFS-44010-0-02", "referencia de objeto"
    }, {
      "IFS-44010-0-03", "desconocido"
    }, {
      "IFS-44011", "Al menos se necesitan {0} argumento(s) posicional(es) para este comando"
    }, {
      "IFS-44012", "Intentando eliminar una carpeta no vac\u00eda sin un indicador recurrente"
    }, {
      "IFS-44013", "S\u00f3lo se permite un identificador de atributo"
    }, {
      "IFS-44014", "El indicador -class necesita un nombre de clase"
    }, {
      "IFS-44015", "El identificador de objeto del atributo no es v\u00e1lido para los atributos que no sean de objetos"
    }, {
      "IFS-44016", "No se pueden introducir objetos del tipo {0} en objetos del tipo {1} con el mismo nombre"
    }, {
      "IFS-44017", "No se pueden suprimir los objetos de tipo DirectoryUser con CUP"
    }, {
      "IFS-44018", "Cadena de formato de fecha no v\u00e1lida"
    }, {
      "IFS-44019", "No se ha conectado. Con\u00e9ctese y vuelva a intentarlo."
    }, {
      "IFS-44020", "Nombre de idioma no reconocido: {0}"
    }, {
      "IFS-44021", "Nombre de juego de caracteres IANA no reconocido: {0}"
    }, {
      "IFS-44022", "Modo desconocido."
    }, {
      "IFS-44023", "Error al obtener InputStream del socket de datos."
    }, {
      "IFS-44024", "Error al obtener el socket de datos."
    }, {
      "IFS-44025", "No hay ning\u00fan IfsProtocolServer asociado al canal {0}"
    }, {
      "IFS-44026", "No hay ning\u00fan IfsProtocolSession identificado por la cookie {0}"
    }, {
      "IFS-44027", "Error al obtener el socket de SocketFactory."
    }, {
      "IFS-44028", "Error al convertir SocketFactory en pasivo."
    }, {
      "IFS-44029", "No se permite el acceso an\u00f3nimo."
    }, {
      "IFS-44030", "Error al convertir SocketFactory en activo."
    }, {
      "IFS-44031", "Falta el argumento necesario."
    }, {
      "IFS-44032", "Cadena de fecha no v\u00e1lida: {0}"
    }, {
      "IFS-44033", "No se ha identificado el objeto de origen"
    }, {
      "IFS-44034", "El objeto de origen no es PublicObject"
    }, {
      "IFS-44035", "El indicador necesita un valor de objeto"
    }, {
      "IFS-44036", "El indicador -parent no necesita un valor de objeto"
    }, {
      "IFS-44037", "Valor booleano no v\u00e1lido: {0}"
    }, {
      "IFS-44038", "La carpeta ({0}) no est\u00e1 vac\u00eda"
    }, {
      "IFS-44039", "({0}): Es un directorio"
    }, {
      "IFS-44040", "({0}): Es un archivo"
    }, {
      "IFS-44041", "El documento ({0}) ya existe"
    }, {
      "IFS-44042", "Falta el valor para el indicador {0}"
    }, {
      "IFS-45000", "No se ha podido obtener el nombre de dominio"
    }, {
      "IFS-45001", "No se ha podido determinar si se ha iniciado el controlador de dominio"
    }, {
      "IFS-45002", "No se ha podido iniciar el controlador de dominio/dominio"
    }, {
      "IFS-45003", "No se ha podido parar el controlador de dominio/dominio"
    }, {
      "IFS-45004", "No se ha podido conectar al controlador de dominio"
    }, {
      "IFS-45005", "No se ha podido obtener la credencial"
    }, {
      "IFS-45006", "No se han podido obtener los nombres de configuraci\u00f3n del servicio"
    }, {
      "IFS-45007", "No se ha podido obtener la configuraci\u00f3n del servicio ({0})"
    }, {
      "IFS-45008", "No se han podido obtener los nombres de configuraci\u00f3n del servidor"
    }, {
      "IFS-45009", "No se ha podido obtener la configuraci\u00f3n del servidor ({0})"
    }, {
      "IFS-45010", "No se ha podido obtener la configuraci\u00f3n de nodo"
    }, {
      "IFS-45011", "No se ha podido parar el nodo ({0})"
    }, {
      "IFS-45012", "No se ha podido obtener la configuraci\u00f3n del servicio por defecto"
    }, {
      "IFS-45013", "No se han podido obtener los grupos de recursos ampliados"
    }, {
      "IFS-45020", "Tipo de remoter ({0}) no v\u00e1lido"
    }, {
      "IFS-45021", "Contrase\u00f1a de esquema incorrecta"
    }, {
      "IFS-45022", "No se ha iniciado el controlador de dominio"
    }, {
      "IFS-45023", "No se han podido obtener los localizadores de nodo"
    }, {
      "IFS-45024", "No se ha podido obtener el gestor de nodos ({0})"
    }, {
      "IFS-45025", "Localizador de nodo ({0}) no v\u00e1lido"
    }, {
      "IFS-45040", "No se ha podido obtener el nombre del nodo"
    }, {
      "IFS-45041", "No se ha podido determinar si se ha iniciado el nodo ({0})"
    }, {
      "IFS-45042", "No se ha podido iniciar el nodo ({0})"
    }, {
      "IFS-45043", "No se ha podido parar el nodo ({0})"
    }, {
      "IFS-45044", "No se ha podido definir el gestor de nodos ({0})"
    }, {
      "IFS-45045", "No se ha podido obtener el gestor de nodos ({0})"
    }, {
      "IFS-45060", "No se ha podido ejecutar el guardi\u00e1n de nodos"
    }, {
      "IFS-45061", "No se ha podido crear el guardi\u00e1n de nodos"
    }, {
      "IFS-45080", "No se ha podido obtener el nombre del nodo"
    }, {
      "IFS-45081", "No se han podido obtener los servicios"
    }, {
      "IFS-45082", "No se ha podido obtener el servicio ({0})"
    }, {
      "IFS-45083", "No se ha podido iniciar el servicio ({0})"
    }, {
      "IFS-45084", "No se han podido obtener los servidores"
    }, {
      "IFS-45085", "No se ha podido obtener el servidor ({0})"
    }, {
      "IFS-45086", "No se ha podido cargar el servidor ({0})"
    }, {
      "IFS-45100", "Fallo al solicitar la parada del gestor de nodos"
    }, {
      "IFS-45101", "No se ha podido parar el gestor de nodos"
    }, {
      "IFS-45102", "Nombre de Server Manager ({0}) no v\u00e1lido"
    }, {
      "IFS-45103", "El servidor denominado {0} ya est\u00e1 cargado en el nodo {1}"
    }, {
      "IFS-45104", "No se ha podido eliminar el registro del servidor"
    }, {
      "IFS-45105", "No se ha podido obtener la credencial"
    }, {
      "IFS-45106", "No se ha encontrado el controlador de dominio"
    }, {
      "IFS-45107", "Server Manager no v\u00e1lido"
    }, {
      "IFS-45120", "No se han podido obtener los localizadores de nodo"
    }, {
      "IFS-45121", "No se ha podido obtener el gestor de nodos ({0})"
    }, {
      "IFS-45122", "No se han podido obtener los nombres de configuraci\u00f3n del servicio"
    }, {
      "IFS-45123", "No se ha podido obtener la configuraci\u00f3n del servicio ({0})"
    }, {
      "IFS-45124", "No se han podido obtener los nombres de configuraci\u00f3n del servidor"
    }, {
      "IFS-45125", "No se ha podido obtener la configuraci\u00f3n del servidor ({0})"
    }, {
      "IFS-45126", "No se ha podido obtener la configuraci\u00f3n del servicio por defecto"
    }, {
      "IFS-45127", "No se han podido obtener los grupos de recursos ampliados"
    }, {
      "IFS-45160", "No se ha podido obtener el nombre del servidor"
    }, {
      "IFS-45161", "No se ha podido obtener el estado del servidor ({0})"
    }, {
      "IFS-45162", "No se ha podido determinar si el servidor soporta la suspensi\u00f3n/reanudaci\u00f3n de ({0})"
    }, {
      "IFS-45163", "No se ha podido determinar si el servidor soporta la obtenci\u00f3n/definici\u00f3n de la prioridad ({0})"
    }, {
      "IFS-45164", "No se ha podido iniciar el servidor ({0})"
    }, {
      "IFS-45165", "No se ha podido parar el servidor ({0})"
    }, {
      "IFS-45166", "No se ha podido reiniciar el servidor ({0})"
    }, {
      "IFS-45167", "No se ha podido suspender el servidor ({0})"
    }, {
      "IFS-45168", "No se ha podido reanudar el servidor ({0})"
    }, {
      "IFS-45169", "No se ha podido desechar el servidor ({0})"
    }, {
      "IFS-45170", "No se ha podido obtener la prioridad del servidor ({0})"
    }, {
      "IFS-45171", "No se ha podido obtener la prioridad del servidor ({0})"
    }, {
      "IFS-45172", "No se ha podido obtener la propiedad din\u00e1mica del servidor ({0})"
    }, {
      "IFS-45173", "No se han podido obtener las propiedades din\u00e1micas del servidor ({0})"
    }, {
      "IFS-45174", "No se ha podido definir la propiedad din\u00e1mica del servidor ({0})"
    }, {
      "IFS-45175", "No se ha podido obtener el nombre de servicio por defecto del servidor ({0})"
    }, {
      "IFS-45176", "No se ha podido determinar si la propiedad es de s\u00f3lo lectura ({0})"
    }, {
      "IFS-45177", "No se ha podido obtener el tipo de servidor"
    }, {
      "IFS-45178", "No se ha podido determinar si el servidor es un agente"
    }, {
      "IFS-45200", "No se ha podido construir el servidor"
    }, {
      "IFS-45201", "No se ha podido inicializar el servidor ({0})"
    }, {
      "IFS-45202", "No se han podido obtener los par\u00e1metros de configuraci\u00f3n del servidor ({0})"
    }, {
      "IFS-45203", "El servidor se ha desechado ({0})"
    }, {
      "IFS-45204", "El servidor no se ha desechado ({0})"
    }, {
      "IFS-45205", "No se ha podido anular el registro del servidor ({0})"
    }, {
      "IFS-45206", "No se ha podido obtener la credencial"
    }, {
      "IFS-45207", "No se ha podido obtener el directorio ra\u00edz de iFS"
    }, {
      "IFS-45208", "No se ha podido obtener el directorio ra\u00edz de Oracle"
    }, {
      "IFS-45260", "No se ha podido construir Server Manager ({0})"
    }, {
      "IFS-45261", "No se ha podido construir el servidor {0} ({1})"
    }, {
      "IFS-45262", "No se ha podido inicializar el servidor"
    }, {
      "IFS-45340", "S\u00f3lo se pueden iniciar los servidores que est\u00e9n parados"
    }, {
      "IFS-45341", "S\u00f3lo se pueden parar los servidores que se est\u00e9n iniciando, en ejecuci\u00f3n o suspendidos"
    }, {
      "IFS-45342", "S\u00f3lo se pueden suspender los servidores que se est\u00e9n iniciando, en ejecuci\u00f3n o suspendidos"
    }, {
      "IFS-45343", "S\u00f3lo se pueden reanudar los servidores que est\u00e9n suspendidos"
    }, {
      "IFS-45344", "El servidor no soporta la suspensi\u00f3n/reanudaci\u00f3n"
    }, {
      "IFS-45345", "El servidor no soporta la obtenci\u00f3n/definici\u00f3n de la prioridad"
    }, {
      "IFS-45346", "Prioridad ({0}) no v\u00e1lida"
    }, {
      "IFS-45347", "No se ha especificado el per\u00edodo de activaci\u00f3n del temporizador"
    }, {
      "IFS-45348", "Per\u00edodo del temporizador ({0}) no v\u00e1lido"
    }, {
      "IFS-45349", "Hora del d\u00eda inicial del temporizador ({0}) no v\u00e1lida"
    }, {
      "IFS-45350", "S\u00f3lo se pueden desechar los servidores parados"
    }, {
      "IFS-45351", "No se ha podido definir la propiedad de s\u00f3lo lectura ({0})"
    }, {
      "IFS-45352", "No se ha podido definir la prioridad de parada del servidor"
    }, {
      "IFS-45353", "No se ha podido definir la propiedad din\u00e1mica de parada del servidor"
    }, {
      "IFS-45360", "No se ha podido conectar la sesi\u00f3n por defecto"
    }, {
      "IFS-45361", "No se ha podido desconectar la sesi\u00f3n por defecto"
    }, {
      "IFS-45363", "No se ha podido comprobar la sesi\u00f3n por defecto"
    }, {
      "IFS-45364", "No se ha podido iniciar el temporizador"
    }, {
      "IFS-45365", "No se ha podido parar el temporizador"
    }, {
      "IFS-45366", "No se ha podido determinar si el temporizador est\u00e1 activo"
    }, {
      "IFS-45367", "No se ha podido obtener la \u00faltima activaci\u00f3n del temporizador"
    }, {
      "IFS-45368", "No se ha podido obtener la siguiente activaci\u00f3n del temporizador"
    }, {
      "IFS-45369", "No se ha podido poner en cola el evento"
    }, {
      "IFS-45370", "No se han podido manejar las solicitudes"
    }, {
      "IFS-45371", "No se han podido procesar los eventos"
    }, {
      "IFS-45372", "No se ha podido esperar"
    }, {
      "IFS-45373", "No se ha podido obtener el servicio por defecto del servidor"
    }, {
      "IFS-45900", "No se ha podido construir el registrador"
    }, {
      "IFS-46000", "No se ha podido construir el agente"
    }, {
      "IFS-46001", "El agente o el servidor tienen un estado de s\u00f3lo lectura"
    }, {
      "IFS-46002", "El agente no ha podido activar la recepci\u00f3n de eventos"
    }, {
      "IFS-46003", "Fallo en el procesamiento del agente general"
    }, {
      "IFS-46004", "No existe ese agente ({0})"
    }, {
      "IFS-46010", "No se ha podido obtener el nombre del agente"
    }, {
      "IFS-46011", "No se ha podido obtener la tabla de par\u00e1metros"
    }, {
      "IFS-46012", "No se ha podido obtener la secci\u00f3n de la tabla de par\u00e1metros"
    }, {
      "IFS-46013", "No se ha podido obtener la prioridad del agente"
    }, {
      "IFS-46014", "No se ha podido definir la prioridad del agente"
    }, {
      "IFS-46015", "No se ha podido obtener el estado del agente"
    }, {
      "IFS-46019", "Prioridad no v\u00e1lida (fuera de rango)"
    }, {
      "IFS-46020", "No se ha podido iniciar el agente"
    }, {
      "IFS-46021", "No se ha podido parar el agente"
    }, {
      "IFS-46022", "No se ha podido suspender el agente"
    }, {
      "IFS-46023", "No se ha podido reanudar el agente"
    }, {
      "IFS-46024", "No se ha podido reiniciar el agente"
    }, {
      "IFS-46030", "No se ha podido determinar si el agente est\u00e1 activo"
    }, {
      "IFS-46031", "No se ha podido determinar si el agente est\u00e1 suspendido"
    }, {
      "IFS-46110", "No se han podido mostrar los agentes"
    }, {
      "IFS-46111", "No se ha podido describir el agente"
    }, {
      "IFS-46112", "No se ha podido obtener el nombre del agente"
    }, {
      "IFS-46113", "No existe ese servidor ({0})"
    }, {
      "IFS-46114", "El nombre del servidor {0} es ambiguo. Especifique el identificador del servidor: ({1})"
    }, {
      "IFS-46115", "No se ha podido sondear ServerSocket"
    }, {
      "IFS-46200", "Error al ejecutar SQL para la limpieza del contenido"
    }, {
      "IFS-46300", "El comando especificado es nulo para la ejecuci\u00f3n"
    }, {
      "IFS-46301", "Error al ejecutar el comando ExternalServerAgent"
    }, {
      "IFS-46302", "Se ha producido una salida inesperada del proceso de servidor externo"
    }, {
      "IFS-46303", "Error al construir el servidor interno"
    }, {
      "IFS-46311", "Error al limpiar las referencias de los objetos inconexos"
    }, {
      "IFS-46312", "Error al limpiar las referencias de las matrices inconexas"
    }, {
      "IFS-46400", "Error al asignar un manejador de anotaciones"
    }, {
      "IFS-46401", "Error al analizar los valores CLASSMAP. La entrada era {0}"
    }, {
      "IFS-46402", "Error. Se han encontrado {0} objetos de contenido que hacen referencia el identificador de contenido {1}"
    }, {
      "IFS-46403", "Error. No se ha encontrado la clase de categor\u00eda adecuada para el tipo de anotaci\u00f3n {0}"
    }, {
      "IFS-46404", "Error: Oracle Text no est\u00e1 activado en este esquema. Oracle Text es necesario para InterMediaAnnotatorAgent"
    }, {
      "IFS-47000", "Se ha encontrado una excepci\u00f3n que no es de iFS durante la importaci\u00f3n/exportaci\u00f3n"
    }, {
      "IFS-47001", "La versi\u00f3n del esquema de ExportSet ({0}) debe coincidir con la versi\u00f3n del esquema de LibrarySession ({1}) importado"
    }, {
      "IFS-47002", "No se ha encontrado ClassObject ({0}) en el sistema de importaci\u00f3n. Corr\u00edjalo y vuelva a intentarlo."
    }, {
      "IFS-47003", "El n\u00famero de atributos en el sistema de importaci\u00f3n de ClassObject ({0}) es diferente al de ExportSet. Corr\u00edjalo y vuelva a intentarlo."
    }, {
      "IFS-47004", "El atributo ({0}) no existe en ClassObject ({1}) de ExportSet. Corr\u00edjalo y vuelva a intentarlo."
    }, {
      "IFS-47005", "Los tipos de dato del atributo no coinciden en el sistema de importaci\u00f3n y en ExportSet para el atributo ({0}) de ClassObject ({1}). Corr\u00edjalo y vuelva a intentarlo."
    }, {
      "IFS-47006", "El atributo ({0}) de ClassObject ({1}) tiene un atributo REQUIRED diferente en el sistema de importaci\u00f3n y en ExportSet. Corr\u00edjalo y vuelva a intentarlo."
    }, {
      "IFS-47007", "No se han proporcionado LibraryObjects para la exportaci\u00f3n."
    }, {
      "IFS-47008", "LibraryObject es nulo."
    }, {
      "IFS-47009", "Se ha intentado exportar un no DirectoryUser durante la exportaci\u00f3n de usuarios"
    }, {
      "IFS-47010", "No se puede importar desde un ExportSet nulo"
    }, {
      "IFS-47011", "No se puede importar un usuario que ya existe"
    }, {
      "IFS-47012", "Se ha encontrado un objeto desconocido. Se esperaba ({0})"
    }, {
      "IFS-47013", "No se ha podido importar ExportSet debido a la existencia de un usuario ({0}) desconocido. Cambie las opciones del usuario desconocido para importar o crear/importar usuario y vuelva a intentarlo."
    }, {
      "IFS-47014", "No se ha identificado ning\u00fan objeto o no se han identificado correctamente. Corr\u00edjalo y vuelva a intentarlo."
    }, {
      "IFS-48000", "Socket Inoperativo"
    }, {
      "IFS-48001", "El recuento de elementos es demasiado peque\u00f1o para la cadena de puerto"
    }, {
      "IFS-48002", "Fallo al enviar el comando porque el flujo de control es nulo: {0}"
    }, {
      "IFS-62000", "No se ha podido verificar si existe el usuario, la sesi\u00f3n del sistema es nula."
    }, {
      "IFS-62001", "No se ha podido inscribir el usuario, la sesi\u00f3n del sistema es nula."
    }, {
      "IFS-62002", "No se ha podido inscribir el usuario, no se ha encontrado el usuario del servicio de directorios."
    }, {
      "IFS-62003", "No se ha podido inscribir el usuario, el Gestor de Credenciales de autoinscripci\u00f3n es nulo"
    }, {
      "IFS-62004", "No se ha podido crear la sesi\u00f3n del sistema, la credencial no es v\u00e1lida"
    }, {
      "IFS-62005", "No se ha podido procesar la solicitud de conexi\u00f3n de SSO"
    }, {
      "IFS-62006", "No se ha podido inscribir el usuario, la contrase\u00f1a de iFS no es v\u00e1lida"
    }, {
      "IFS-68023", "\\\"{0}\\\": No se puede eliminar la \u00faltima referencia con rmref. Utilice remove."
    }, {
      "IFS-68024", " No se puede suprimir \\\"{0}\\\" con IfsDeleteLibraryObject."
    }, {
      "IFS-68025", "CommandContext {0} desconocido"
    }, {
      "IFS-68026", "CommandInvoker no tiene un comando registrado para la clave \"{0}\""
    }, {
      "IFS-68027", "Se ha transferido una clave de comando nula a CommandInvoker"
    }, {
      "IFS-68028", "Se ha producido una excepci\u00f3n que no es de iFS al llamar a la clave de comando \"{0}\""
    }, {
      "IFS-68029", "\"{0}:{1}\": El control de versiones manejar\u00e1 un tipo de objeto desconocido."
    }, {
      "IFS-68030", "\"{0}\": No se pueden versionar los objetos de tipo \"{1}\" en los objetos de tipo \"{2}\" con el mismo nombre"
    }, {
      "IFS-68031", "\"{0}\" ya est\u00e1 bloqueado, no se puede volver a bloquear."
    }, {
      "IFS-68032", "\"{0}\" no est\u00e1 bloqueado actualmente"
    }, {
      "IFS-68033", "\"{0}\" est\u00e1 bloqueado actualmente por otro usuario: \"{1}\"."
    }, {
      "IFS-68050", "No hay Ayuda disponible para \"{0}\""
    }, {
      "IFS-68051", "El par\u00e1metro necesario es nulo en el comando"
    }, {
      "IFS-68052", "Se ha producido una excepci\u00f3n en el comando que no es de iFS"
    }, {
      "IFS-70000", "El directorio {0} existe y no est\u00e1 vac\u00edo. No se puede cambiar el nombre"
    }, {
      "IFS-70001", "{0} no es un directorio. No se puede cambiar el nombre"
    }, {
      "IFS-70002", "{0} es un directorio. No se puede cambiar el nombre"
    }, {
      "IFS-70003", "{0}: Existe un archivo o directorio."
    }, {
      "IFS-82000", "Fallo en la actualizaci\u00f3n."
    }, {
      "IFS-82001", "No se ha encontrado el archivo de propiedades."
    }, {
      "IFS-82002", "El esquema de la versi\u00f3n actual no cumple los requisitos m\u00ednimos de la versi\u00f3n del esquema."
    }, {
      "IFS-82003", "El esquema del servidor actual no cumple los requisitos m\u00ednimos de la versi\u00f3n del servidor."
    }, {
      "IFS-82004", "La versi\u00f3n actual de beans no cumple los requisitos m\u00ednimos de la versi\u00f3n de beans."
    }, {
      "IFS-82005", "La l\u00ednea de argumento no est\u00e1 formateada correctamente."
    }, {
      "IFS-82006", "Tipo de actualizaci\u00f3n no v\u00e1lida."
    }, {
      "IFS-82007", "Fallo al actualizar la versi\u00f3n del esquema."
    }, {
      "IFS-82008", "Clase no encontrada."
    }, {
      "IFS-82009", "Fallo al llamar al constructor para la clase."
    }, {
      "IFS-82010", "Fallo al ejecutar la instancia."
    }, {
      "IFS-82011", "Archivo de par\u00e1metros no encontrado."
    }, {
      "IFS.REPOS.LOCKSTATE.0", "Desbloqueado"
    }, {
      "IFS.REPOS.LOCKSTATE.1", "Hardware Bloqueado"
    }, {
      "IFS.REPOS.LOCKSTATE.2", "Software Bloqueado"
    }, {
      "IFS.REPOS.LOCKSTATE.3", "Usuario Bloqueado"
    }, {
      "IFS.REPOS.LOCKSTATE.4", "Sesi\u00f3n Bloqueada"
    }, {
      "IFS.SERVER.STATUS.0", "Desconocido"
    }, {
      "IFS.SERVER.STATUS.1", "Parado"
    }, {
      "IFS.SERVER.STATUS.2", "Ejecutando"
    }, {
      "IFS.SERVER.STATUS.3", "Parando"
    }, {
      "IFS.SERVER.STATUS.4", "Iniciando"
    }, {
      "IFS.SERVER.STATUS.5", "Suspendido"
    }, {
      "IFS.SERVER.STATUS.6", "Desechado"
    }, {
      "IFS.REPOS.SERVERSTATUS.0", "Desconocido"
    }, {
      "IFS.REPOS.SERVERSTATUS.1", "ACTIVO"
    }, {
      "IFS.REPOS.SERVERSTATUS.2", "Parado"
    }, {
      "IFS.REPOS.SERVERSTATUS.3", "Suspendido"
    }, {
      "IFS.REPOS.SERVERSTATUS.4", "Reanudado"
    }, {
      "IFS.REPOS.SERVERSTATUS.5", "Parando..."
    }, {
      "IFS.REPOS.SERVERSTATUS.6", "Iniciando..."
    }, {
      "IFS.REPOS.SERVERSTATUS.11", "Salida del Proceso Externo"
    }, {
      "IFS.REPOS.SERVERSTATUS.12", "Servidor no Registrado"
    }, {
      "IFS.REPOS.SERVERTYPE.0", "Desconocido"
    }, {
      "IFS.REPOS.SERVERTYPE.1", "Gestor"
    }, {
      "IFS.REPOS.SERVERTYPE.2", "FTP"
    }, {
      "IFS.REPOS.SERVERTYPE.3", "SMB"
    }, {
      "IFS.REPOS.SERVERTYPE.4", "IMAP"
    }, {
      "IFS.REPOS.SERVERTYPE.5", "SMTP"
    }, {
      "IFS.REPOS.SERVERTYPE.6", "WCP"
    }, {
      "IFS.REPOS.SERVERTYPE.7", "CUP"
    }, {
      "IFS.REPOS.SERVERTYPE.8", "NTFS"
    }, {
      "IFS.REPOS.SERVERTYPE.9", "NB"
    }, {
      "IFS.REPOS.SERVERTYPE.10", "POP3"
    }, {
      "IFS.REPOS.SERVERTYPE.11", "NFS"
    }, {
      "IFS.REPOS.SERVERTYPE.12", "NNTP"
    }, {
      "IFS.REPOS.SERVERTYPE.13", "Otro"
    }, {
      "IFS.REPOS.SERVERDETAILTYPE.0", "Unknown"
    }, {
      "IFS.REPOS.SERVERDETAILTYPE.1", "Status"
    }, {
      "IFS.REPOS.SERVERDETAILTYPE.2", "Agent"
    }, {
      "IFS.REPOS.SERVERDETAILTYPE.3", "UpdateableInfo"
    }, {
      "IFS.REPOS.SERVERDETAILTYPE.4", "ReadonlyInfo"
    }, {
      "IFS.REPOS.SERVERDETAILTYPE.5", "Other"
    }, {
      "IFS.REPOS.REFERENTIALINTEGRITYRULE.0", "Limpiar"
    }, {
      "IFS.REPOS.REFERENTIALINTEGRITYRULE.1", "Restringir"
    }, {
      "IFS.REPOS.CLASSDOMAINTYPE.0", "Clases Enumeradas"
    }, {
      "IFS.REPOS.CLASSDOMAINTYPE.1", "Clases y Subclases Enumeradas"
    }, {
      "IFS.REPOS.VALUEDOMAINTYPE.0", "Valores Enumerados"
    }, {
      "IFS.REPOS.VALUEDOMAINTYPE.1", "Rango de Valor (m\u00edn. <= x <= m\u00e1x.)"
    }, {
      "IFS.REPOS.VALUEDOMAINTYPE.2", "Valor M\u00ednimo (x >= m\u00edn.)"
    }, {
      "IFS.REPOS.VALUEDOMAINTYPE.3", "Valor M\u00e1ximo (x <= m\u00e1x.)"
    }, {
      "IFS.REPOS.VALUEDOMAINTYPE.4", "Rango de Valor (m\u00edn. < x < m\u00e1x.)"
    }, {
      "IFS.REPOS.VALUEDOMAINTYPE.5", "Valor M\u00ednimo (x > m\u00edn.)"
    }, {
      "IFS.REPOS.VALUEDOMAINTYPE.6", "Valor M\u00e1ximo (x < m\u00e1x.)"
    }, {
      "IFS.REPOS.ACCESSLEVEL.TOSTRING_PREFIX", ""
    }, {
      "IFS.REPOS.ACCESSLEVEL.TOSTRING_SUFFIX", ""
    }, {
      "IFS.REPOS.ACCESSLEVEL.TOSTRING_DELIMITER", ","
    }, {
      "IFS.REPOS.ACCESSLEVEL.0", "NINGUNO"
    }, {
      "IFS.REPOS.ACCESSLEVEL.1", "Discover"
    }, {
      "IFS.REPOS.ACCESSLEVEL.2", "SetAttribute"
    }, {
      "IFS.REPOS.ACCESSLEVEL.4", "GetContent"
    }, {
      "IFS.REPOS.ACCESSLEVEL.8", "SetContent"
    }, {
      "IFS.REPOS.ACCESSLEVEL.16", "Delete"
    }, {
      "IFS.REPOS.ACCESSLEVEL.32", "Lock"
    }, {
      "IFS.REPOS.ACCESSLEVEL.64", "Grant"
    }, {
      "IFS.REPOS.ACCESSLEVEL.128", "Create"
    }, {
      "IFS.REPOS.ACCESSLEVEL.256", "SelectorAccess"
    }, {
      "IFS.REPOS.ACCESSLEVEL.4096", "AddMember"
    }, {
      "IFS.REPOS.ACCESSLEVEL.8192", "RemoveMember"
    }, {
      "IFS.REPOS.ACCESSLEVEL.16384", "AddItem"
    }, {
      "IFS.REPOS.ACCESSLEVEL.32768", "RemoveItem"
    }, {
      "IFS.REPOS.ACCESSLEVEL.65536", "AddRelationship"
    }, {
      "IFS.REPOS.ACCESSLEVEL.131072", "RemoveRelationship"
    }, {
      "IFS.REPOS.ACCESSLEVEL.262144", "AddVersionSeries"
    }, {
      "IFS.REPOS.ACCESSLEVEL.524288", "RemoveVersionSeries"
    }, {
      "IFS.REPOS.ACCESSLEVEL.1048576", "AddVersion"
    }, {
      "IFS.REPOS.ACCESSLEVEL.2097152", "RemoveVersion"
    }, {
      "IFS.REPOS.ACCESSLEVEL.4194304", "SetDefaultVersion"
    }, {
      "IFS.REPOS.ACCESSLEVEL.8388608", "SetPolicy"
    }, {
      "ClassObjectLabel.SCHEMAOBJECT", "SchemaObject"
    }, {
      "ClassObjectLabel.CLASSOBJECT", "ClassObject"
    }, {
      "ClassObjectLabel.ATTRIBUTE", "Attribute"
    }, {
      "ClassObjectLabel.CLASSDOMAIN", "ClassDomain"
    }, {
      "ClassObjectLabel.VALUEDOMAIN", "ValueDomain"
    }, {
      "ClassObjectLabel.VALUEDEFAULT", "ValueDefault"
    }, {
      "ClassObjectLabel.SYSTEMOBJECT", "SystemObject"
    }, {
      "ClassObjectLabel.POLICY", "Policy"
    }, {
      "ClassObjectLabel.ACCESSCONTROLENTRY", "AccessControlEntry"
    }, {
      "ClassObjectLabel.AUDITRULE", "AuditRule"
    }, {
      "ClassObjectLabel.AUDITENTRY", "AuditEntry"
    }, {
      "ClassObjectLabel.CONTENTOBJECT", "ContentObject"
    }, {
      "ClassObjectLabel.FORMAT", "Format"
    }, {
      "ClassObjectLabel.MEDIA", "Media"
    }, {
      "ClassObjectLabel.MEDIAFILE", "MediaFile"
    }, {
      "ClassObjectLabel.MEDIAREFERENCE", "MediaReference"
    }, {
      "ClassObjectLabel.MEDIALOB", "MediaLob"
    }, {
      "ClassObjectLabel.MEDIABLOB", "MediaBlob"
    }, {
      "ClassObjectLabel.MEDIATEXTBLOB", "MediaTextBlob"
    }, {
      "ClassObjectLabel.EXTENDEDPERMISSION", "ExtendedPermission"
    }, {
      "ClassObjectLabel.PERMISSIONBUNDLE", "PermissionBundle"
    }, {
      "ClassObjectLabel.RELATIONSHIP", "Relationship"
    }, {
      "ClassObjectLabel.FOLDERRELATIONSHIP", "FolderRelationship"
    }, {
      "ClassObjectLabel.FOLDERPATHRELATIONSHIP", "FolderPathRelationship"
    }, {
      "ClassObjectLabel.BODYPARTRELATIONSHIP", "BodyPartRelationship"
    }, {
      "ClassObjectLabel.GROUPMEMBERRELATIONSHIP", "GroupMemberRelationship"
    }, {
      "ClassObjectLabel.BRANCHRELATIONSHIP", "BranchRelationship"
    }, {
      "ClassObjectLabel.NAMEDRELATIONSHIP", "NamedRelationship"
    }, {
      "ClassObjectLabel.PUBLICOBJECT", "PublicObject"
    }, {
      "ClassObjectLabel.DOCUMENT", "Document"
    }, {
      "ClassObjectLabel.FOLDER", "Folder"
    }, {
      "ClassObjectLabel.MAILBOX", "Mailbox"
    }, {
      "ClassObjectLabel.MESSAGE", "Message"
    }, {
      "ClassObjectLabel.MAILDOCUMENT", "MailDocument"
    }, {
      "ClassObjectLabel.RFC822MESSAGE", "Rfc822Message"
    }, {
      "ClassObjectLabel.RFC822CONTENTOBJECT", "Rfc822ContentObject"
    }, {
      "ClassObjectLabel.MAILFOLDER", "MailFolder"
    }, {
      "ClassObjectLabel.SEARCHOBJECT", "SearchObject"
    }, {
      "ClassObjectLabel.SELECTOROBJECT", "SelectorObject"
    }, {
      "ClassObjectLabel.ACCESSCONTROLLIST", "AccessControlList"
    }, {
      "ClassObjectLabel.SYSTEMACCESSCONTROLLIST", "SystemAccessControlList"
    }, {
      "ClassObjectLabel.CLASSACCESSCONTROLLIST", "ClassAccessControlList"
    }, {
      "ClassObjectLabel.CATEGORY", "Category"
    }, {
      "ClassObjectLabel.MOUNTPOINT", "MountPoint"
    }, {
      "ClassObjectLabel.INTERMEDIASOURCE", "InterMediaSource"
    }, {
      "ClassObjectLabel.INTERMEDIAMOVIE", "InterMediaMovie"
    }, {
      "ClassObjectLabel.INTERMEDIAAUDIO", "InterMediaAudio"
    }, {
      "ClassObjectLabel.INTERMEDIAAUDIOCDTRACK", "InterMediaAudioCdTrack"
    }, {
      "ClassObjectLabel.INTERMEDIAVIDEO", "InterMediaVideo"
    }, {
      "ClassObjectLabel.INTERMEDIAIMAGE", "InterMediaImage"
    }, {
      "ClassObjectLabel.FAMILY", "Family"
    }, {
      "ClassObjectLabel.VERSIONSERIES", "VersionSeries"
    }, {
      "ClassObjectLabel.TEMPLATE", "Template"
    }, {
      "ClassObjectLabel.USERPROFILE", "UserProfile"
    }, {
      "ClassObjectLabel.PRIMARYUSERPROFILE", "PrimaryUserProfile"
    }, {
      "ClassObjectLabel.EXTENDEDUSERPROFILE", "ExtendedUserProfile"
    }, {
      "ClassObjectLabel.EMAILUSERPROFILE", "EmailUserProfile"
    }, {
      "ClassObjectLabel.PORTLETUSERPROFILE", "PortletUserProfile"
    }, {
      "ClassObjectLabel.APPLICATIONOBJECT", "ApplicationObject"
    }, {
      "ClassObjectLabel.NODECONFIGURATION", "NodeConfiguration"
    }, {
      "ClassObjectLabel.VERSIONDESCRIPTION", "VersionDescription"
    }, {
      "ClassObjectLabel.PROPERTY", "Property"
    }, {
      "ClassObjectLabel.PROPERTYBUNDLE", "PropertyBundle"
    }, {
      "ClassObjectLabel.VALUEDEFAULTPROPERTYBUNDLE", "ValueDefaultPropertyBundle"
    }, {
      "ClassObjectLabel.VALUEDOMAINPROPERTYBUNDLE", "ValueDomainPropertyBundle"
    }, {
      "ClassObjectLabel.POLICYPROPERTYBUNDLE", "PolicyPropertyBundle"
    }, {
      "ClassObjectLabel.CONTENTQUOTA", "ContentQuota"
    }, {
      "ClassObjectLabel.SERVER", "Server"
    }, {
      "ClassObjectLabel.SERVERDETAIL", "ServerDetail"
    }, {
      "ClassObjectLabel.SERVERREQUEST", "ServerRequest"
    }, {
      "ClassObjectLabel.SERVERCONFIGURATION", "ServerConfiguration"
    }, {
      "ClassObjectLabel.SERVICECONFIGURATION", "ServiceConfiguration"
    }, {
      "ClassObjectLabel.DIRECTORYOBJECT", "DirectoryObject"
    }, {
      "ClassObjectLabel.DIRECTORYUSER", "DirectoryUser"
    }, {
      "ClassObjectLabel.DIRECTORYGROUP", "DirectoryGroup"
    }, {
      "ClassObjectLabel.ADMINISTRATIONGROUP", "AdministrationGroup"
    }, {
      "InverseClassObjectLabel.AdministrationGroup", "ADMINISTRATIONGROUP"
    }, {
      "AttributeLabel.CLASSOBJECT.SUPERCLASS", "Superclass"
    }, {
      "AttributeLabel.CLASSOBJECT.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.CLASSOBJECT.SERVERCLASSPATH", "ServerClasspath"
    }, {
      "AttributeLabel.CLASSOBJECT.BEANCLASSPATH", "BeanClasspath"
    }, {
      "AttributeLabel.CLASSOBJECT.SELECTORCLASSPATH", "SelectorClasspath"
    }, {
      "AttributeLabel.CLASSOBJECT.DATABASEOBJECTNAME", "DatabaseObjectName"
    }, {
      "AttributeLabel.CLASSOBJECT.CLASSACL", "ClassAcl"
    }, {
      "AttributeLabel.CLASSOBJECT.ABSTRACT", "Abstract"
    }, {
      "AttributeLabel.CLASSOBJECT.FINAL", "Final"
    }, {
      "AttributeLabel.CLASSOBJECT.PARTITIONED", "Partitioned"
    }, {
      "AttributeLabel.CLASSOBJECT.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.SCHEMAOBJECT.NAME", "Name"
    }, {
      "AttributeLabel.SCHEMAOBJECT.POLICYBUNDLE", "PolicyBundle"
    }, {
      "AttributeLabel.SCHEMAOBJECT.ACTIVE", "Active"
    }, {
      "AttributeLabel.SCHEMAOBJECT.PROPERTYBUNDLE", "PropertyBundle"
    }, {
      "AttributeLabel.ATTRIBUTE.CLASS", "Class"
    }, {
      "AttributeLabel.ATTRIBUTE.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.ATTRIBUTE.DATATYPE", "DataType"
    }, {
      "AttributeLabel.ATTRIBUTE.DATALENGTH", "DataLength"
    }, {
      "AttributeLabel.ATTRIBUTE.DATASCALE", "DataScale"
    }, {
      "AttributeLabel.ATTRIBUTE.UNIQUE", "Unique"
    }, {
      "AttributeLabel.ATTRIBUTE.REQUIRED", "Required"
    }, {
      "AttributeLabel.ATTRIBUTE.INDEXED", "Indexed"
    }, {
      "AttributeLabel.ATTRIBUTE.SETTABLE", "Settable"
    }, {
      "AttributeLabel.ATTRIBUTE.UPDATEABLE", "Updateable"
    }, {
      "AttributeLabel.ATTRIBUTE.DATABASEOBJECTNAME", "DatabaseObjectName"
    }, {
      "AttributeLabel.ATTRIBUTE.CLASSDOMAIN", "ClassDomain"
    }, {
      "AttributeLabel.ATTRIBUTE.VALUEDOMAIN", "ValueDomain"
    }, {
      "AttributeLabel.ATTRIBUTE.VALUEDEFAULT", "ValueDefault"
    }, {
      "AttributeLabel.ATTRIBUTE.VALUEDOMAINVALIDATED", "ValueDomainValidated"
    }, {
      "AttributeLabel.ATTRIBUTE.REFERENTIALINTEGRITYRULE", "ReferentialIntegrityRule"
    }, {
      "AttributeLabel.CLASSDOMAIN.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.CLASSDOMAIN.DOMAINTYPE", "DomainType"
    }, {
      "AttributeLabel.CLASSDOMAIN.CLASSES", "Classes"
    }, {
      "AttributeLabel.CLASSDOMAIN.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.VALUEDOMAIN.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.VALUEDOMAIN.VALUEDOMAINPROPERTYBUNDLE", "ValueDomainPropertyBundle"
    }, {
      "AttributeLabel.VALUEDOMAIN.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.VALUEDEFAULT.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.VALUEDEFAULT.VALUEDEFAULTPROPERTYBUNDLE", "ValueDefaultPropertyBundle"
    }, {
      "AttributeLabel.VALUEDEFAULT.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.SYSTEMOBJECT.POLICYBUNDLE", "PolicyBundle"
    }, {
      "AttributeLabel.SYSTEMOBJECT.ACTIVE", "Active"
    }, {
      "AttributeLabel.SYSTEMOBJECT.PROPERTYBUNDLE", "PropertyBundle"
    }, {
      "AttributeLabel.POLICY.NAME", "Name"
    }, {
      "AttributeLabel.POLICY.OPERATION", "Operation"
    }, {
      "AttributeLabel.POLICY.IMPLEMENTATIONNAME", "ImplementationName"
    }, {
      "AttributeLabel.POLICY.IMPLEMENTATIONENUM", "ImplementationEnum"
    }, {
      "AttributeLabel.ACCESSCONTROLENTRY.ACL", "ACL"
    }, {
      "AttributeLabel.ACCESSCONTROLENTRY.GRANTEE", "Grantee"
    }, {
      "AttributeLabel.ACCESSCONTROLENTRY.ACCESSLEVEL", "AccessLevel"
    }, {
      "AttributeLabel.ACCESSCONTROLENTRY.EXTENDEDPERMISSIONS", "ExtendedPermissions"
    }, {
      "AttributeLabel.ACCESSCONTROLENTRY.GRANTED", "Granted"
    }, {
      "AttributeLabel.ACCESSCONTROLENTRY.SORTSEQUENCE", "SortSequence"
    }, {
      "AttributeLabel.ACCESSCONTROLENTRY.PERMISSIONBUNDLES", "PermissionBundles"
    }, {
      "AttributeLabel.AUDITRULE.NAME", "Name"
    }, {
      "AttributeLabel.AUDITRULE.AUDITTYPES", "Audittypes"
    }, {
      "AttributeLabel.AUDITRULE.ENABLED", "Enabled"
    }, {
      "AttributeLabel.AUDITRULE.CLASSES", "Classes"
    }, {
      "AttributeLabel.AUDITRULE.SUBCLASSESAUDITED", "SubClassesAudited"
    }, {
      "AttributeLabel.AUDITRULE.AUDITED", "Audited"
    }, {
      "AttributeLabel.AUDITRULE.SORTSEQUENCE", "SortSequence"
    }, {
      "AttributeLabel.AUDITENTRY.CREATOR", "Creator"
    }, {
      "AttributeLabel.AUDITENTRY.CLASS", "Class"
    }, {
      "AttributeLabel.AUDITENTRY.DATATYPE", "DataType"
    }, {
      "AttributeLabel.AUDITENTRY.SCHEMAOBJECTVALUE", "SchemaObjectValue"
    }, {
      "AttributeLabel.AUDITENTRY.SYSTEMOBJECTVALUE", "SystemObjectValue"
    }, {
      "AttributeLabel.AUDITENTRY.PUBLICOBJECTVALUE", "PublicObjectValue"
    }, {
      "AttributeLabel.AUDITENTRY.DIRECTORYOBJECTVALUE", "DirectoryObjectValue"
    }, {
      "AttributeLabel.AUDITENTRY.CREATEDATE", "CreateDate"
    }, {
      "AttributeLabel.AUDITENTRY.AUDITTYPE", "AuditType"
    }, {
      "AttributeLabel.AUDITENTRY.SESSIONID", "SessionId"
    }, {
      "AttributeLabel.AUDITENTRY.PAYLOAD", "Payload"
    }, {
      "AttributeLabel.CONTENTOBJECT.FORMAT", "Format"
    }, {
      "AttributeLabel.CONTENTOBJECT.MEDIA", "Media"
    }, {
      "AttributeLabel.CONTENTOBJECT.CONTENT", "Content"
    }, {
      "AttributeLabel.CONTENTOBJECT.CONTENTSIZE", "ContentSize"
    }, {
      "AttributeLabel.CONTENTOBJECT.CHARACTERSET", "CharacterSet"
    }, {
      "AttributeLabel.CONTENTOBJECT.LANGUAGE", "Language"
    }, {
      "AttributeLabel.CONTENTOBJECT.READONLY", "ReadOnly"
    }, {
      "AttributeLabel.FORMAT.NAME", "Name"
    }, {
      "AttributeLabel.FORMAT.MIMETYPE", "MimeType"
    }, {
      "AttributeLabel.FORMAT.BINARY", "Binary"
    }, {
      "AttributeLabel.FORMAT.EXTENSION", "Extension"
    }, {
      "AttributeLabel.MEDIA.NAME", "Name"
    }, {
      "AttributeLabel.MEDIA.TABLENAME", "TableName"
    }, {
      "AttributeLabel.MEDIA.COLUMNNAME", "ColumnName"
    }, {
      "AttributeLabel.MEDIA.INDEXED", "Indexed"
    }, {
      "AttributeLabel.MEDIA.JAVACHARENCODING", "JavaCharEncoding"
    }, {
      "AttributeLabel.MEDIAFILE.CONTENTDIRECTORY", "ContentDirectory"
    }, {
      "AttributeLabel.EXTENDEDPERMISSION.NAME", "Name"
    }, {
      "AttributeLabel.EXTENDEDPERMISSION.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.PERMISSIONBUNDLE.NAME", "Name"
    }, {
      "AttributeLabel.PERMISSIONBUNDLE.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.PERMISSIONBUNDLE.ACCESSLEVEL", "AccessLevel"
    }, {
      "AttributeLabel.PERMISSIONBUNDLE.EXTENDEDPERMISSIONS", "ExtendedPermissions"
    }, {
      "AttributeLabel.RELATIONSHIP.NAME", "Name"
    }, {
      "AttributeLabel.RELATIONSHIP.LEFTOBJECT", "LeftObject"
    }, {
      "AttributeLabel.RELATIONSHIP.RIGHTOBJECT", "RightObject"
    }, {
      "AttributeLabel.RELATIONSHIP.SORTSEQUENCE", "SortSequence"
    }, {
      "AttributeLabel.FOLDERPATHRELATIONSHIP.LEFTOBJECTCOPY", "LeftObjectCopy"
    }, {
      "AttributeLabel.FOLDERPATHRELATIONSHIP.RIGHTOBJECTNAME", "RightObjectName"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTTYPE", "MimeContentType"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTTYPEPARAMETERS", "MimeContentTypeParameters"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTTRANSFERENCODING", "MimeContentTransferEncoding"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTID", "MimeContentId"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTDESCRIPTION", "MimeContentDescription"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMEHEADER", "MimeHeader"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTDISPOSITION", "MimeContentDisposition"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.MIMECONTENTDISPOSITIONPARAMETERS", "MimeContentDispositionParameters"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.RELATIONSHIPLOCK", "RelationshipLock"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.BYTECOUNT", "ByteCount"
    }, {
      "AttributeLabel.BODYPARTRELATIONSHIP.LINECOUNT", "LineCount"
    }, {
      "AttributeLabel.BRANCHRELATIONSHIP.SOURCEVERSIONDESCRIPTION", "SourceVersionDescription"
    }, {
      "AttributeLabel.BRANCHRELATIONSHIP.TARGETVERSIONDESCRIPTION", "TargetVersionDescription"
    }, {
      "AttributeLabel.BRANCHRELATIONSHIP.CREATEDATE", "CreateDate"
    }, {
      "AttributeLabel.BRANCHRELATIONSHIP.CREATOR", "Creator"
    }, {
      "AttributeLabel.NAMEDRELATIONSHIP.TYPE", "Type"
    }, {
      "AttributeLabel.PUBLICOBJECT.NAME", "Name"
    }, {
      "AttributeLabel.PUBLICOBJECT.DESCRIPTION", "Description"
    }, {
      "AttributeLabel.PUBLICOBJECT.OWNER", "Owner"
    }, {
      "AttributeLabel.PUBLICOBJECT.ACL", "ACL"
    }, {
      "AttributeLabel.PUBLICOBJECT.FAMILY", "Family"
    }, {
      "AttributeLabel.PUBLICOBJECT.RESOLVEDPUBLICOBJECT", "ResolvedPublicObject"
    }, {
      "AttributeLabel.PUBLICOBJECT.CREATEDATE", "CreateDate"
    }, {
      "AttributeLabel.PUBLICOBJECT.CREATOR", "Creator"
    }, {
      "AttributeLabel.PUBLICOBJECT.LASTMODIFYDATE", "LastModifyDate"
    }, {
      "AttributeLabel.PUBLICOBJECT.LASTMODIFIER", "LastModifier"
    }, {
      "AttributeLabel.PUBLICOBJECT.DELETOR", "Deletor"
    }, {
      "AttributeLabel.PUBLICOBJECT.POLICYBUNDLE", "PolicyBundle"
    }, {
      "AttributeLabel.PUBLICOBJECT.PROPERTYBUNDLE", "PropertyBundle"
    }, {
      "AttributeLabel.PUBLICOBJECT.ADMINISTRATIONGROUP", "AdministrationGroup"
    }, {
      "AttributeLabel.PUBLICOBJECT.SECURINGPUBLICOBJECT", "SecuringPublicObject"
    }, {
      "AttributeLabel.PUBLICOBJECT.EXPIRATIONDATE", "ExpirationDate"
    }, {
      "AttributeLabel.PUBLICOBJECT.LOCKSTATE", "LockState"
    }, {
      "AttributeLabel.PUBLICOBJECT.FLAGS", "Flags"
    }, {
      "AttributeLabel.PUBLICOBJECT.LOCKEDFORSESSION", "LockedForSession"
    }, {
      "AttributeLabel.DOCUMENT.CONTENTOBJECT", "ContentObject"
    }, {
      "AttributeLabel.DOCUMENT.READBYOWNER", "ReadByOwner"
    }, {
      "AttributeLabel.DOCUMENT.CONTENTQUOTA", "ContentQuota"
    }, {
      "AttributeLabel.MAILBOX.NOSELECT", "NoSelect"
    }, {
      "AttributeLabel.MAILBOX.NOINFERIORS", "NoInferiors"
    }, {
      "AttributeLabel.MAILBOX.MARKED", "Marked"
    }, {
      "AttributeLabel.MAILBOX.UNMARKED", "Unmarked"
    }, {
      "AttributeLabel.MAILBOX.NEXTUIDVALUE", "NextUidValue"
    }, {
      "AttributeLabel.MESSAGE.FROMADDRESS", "FromAddress"
    }, {
      "AttributeLabel.MESSAGE.TOADDRESS", "ToAddress"
    }, {
      "AttributeLabel.MESSAGE.CCADDRESS", "CcAddress"
    }, {
      "AttributeLabel.MESSAGE.BCCADDRESS", "BccAddress"
    }, {
      "AttributeLabel.MESSAGE.SENDER", "Sender"
    }, {
      "AttributeLabel.MESSAGE.SUBJECT", "Subject"
    }, {
      "AttributeLabel.MESSAGE.RFC822DATE", "RFC822Date"
    }, {
      "AttributeLabel.MESSAGE.REPLYTO", "ReplyTo"
    }, {
      "AttributeLabel.MESSAGE.INREPLYTO", "InReplyTo"
    }, {
      "AttributeLabel.MESSAGE.MESSAGEID", "MessageId"
    }, {
      "AttributeLabel.MESSAGE.RFC822SIZE", "RFC822Size"
    }, {
      "AttributeLabel.MESSAGE.RFC822HEADER", "RFC822Header"
    }, {
      "AttributeLabel.MESSAGE.CONTENTTYPE", "ContentType"
    }, {
      "AttributeLabel.MESSAGE.CONTENTTYPEPARAMETERS", "ContentTypeParameters"
    }, {
      "AttributeLabel.MESSAGE.MESSAGEUID", "MessageUID"
    }, {
      "AttributeLabel.MESSAGE.RECENT", "Recent"
    }, {
      "AttributeLabel.MESSAGE.SEEN", "Seen"
    }, {
      "AttributeLabel.MESSAGE.FLAGGED", "Flagged"
    }, {
      "AttributeLabel.MESSAGE.ANSWERED", "Answered"
    }, {
      "AttributeLabel.MESSAGE.DRAFT", "Draft"
    }, {
      "AttributeLabel.MESSAGE.MESSAGELOCK", "MessageLock"
    }, {
      "AttributeLabel.MESSAGE.BYTECOUNT", "ByteCount"
    }, {
      "AttributeLabel.MESSAGE.LINECOUNT", "LineCount"
    }, {
      "AttributeLabel.MESSAGE.CONTENTTRANSFERENCODING", "ContentTransferEncoding"
    }, {
      "AttributeLabel.MESSAGE.MESSAGEOBJECT", "MessageObject"
    }, {
      "AttributeLabel.MAILDOCUMENT.MESSAGEOBJECT", "MessageObject"
    }, {
      "AttributeLabel.RFC822MESSAGE.FROMADDRESS", "FromAddress"
    }, {
      "AttributeLabel.RFC822MESSAGE.TOADDRESS", "ToAddress"
    }, {
      "AttributeLabel.RFC822MESSAGE.CCADDRESS", "CcAddress"
    }, {
      "AttributeLabel.RFC822MESSAGE.BCCADDRESS", "BccAddress"
    }, {
      "AttributeLabel.RFC822MESSAGE.SENDER", "Sender"
    }, {
      "AttributeLabel.RFC822MESSAGE.SUBJECT", "Subject"
    }, {
      "AttributeLabel.RFC822MESSAGE.RFC822DATE", "Rfc822Date"
    }, {
      "AttributeLabel.RFC822MESSAGE.RECENT", "Recent"
    }, {
      "AttributeLabel.RFC822MESSAGE.SEEN", "Seen"
    }, {
      "AttributeLabel.RFC822MESSAGE.FLAGGED", "Flagged"
    }, {
      "AttributeLabel.RFC822MESSAGE.ANSWERED", "Answered"
    }, {
      "AttributeLabel.RFC822MESSAGE.DRAFT", "Draft"
    }, {
      "AttributeLabel.RFC822MESSAGE.RFC822HEADER", "RFC822Header"
    }, {
      "AttributeLabel.RFC822CONTENTOBJECT.BODYPARTREFERENCE", "BodyPartReference"
    }, {
      "AttributeLabel.MAILFOLDER.MESSAGEOBJECT", "MessageObject"
    }, {
      "AttributeLabel.SEARCHOBJECT.SEARCHCONTENT", "SearchContent"
    }, {
      "AttributeLabel.SELECTOROBJECT.SELECTCLASSNAME", "SelectClassName"
    }, {
      "AttributeLabel.SELECTOROBJECT.SELECTQUALIFICATION", "SelectQualification"
    }, {
      "AttributeLabel.ACCESSCONTROLLIST.SHARED", "Shared"
    }, {
      "AttributeLabel.ACCESSCONTROLLIST.OWNERUNIQUENAME", "OwnerUniqueName"
    }, {
      "AttributeLabel.ACCESSCONTROLLIST.COMPONENTACLS", "ComponentAcls"
    }, {
      "AttributeLabel.SYSTEMACCESSCONTROLLIST.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.CLASSACCESSCONTROLLIST.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.CATEGORY.ASSOCIATEDPUBLICOBJECT", "AssociatedPublicObject"
    }, {
      "AttributeLabel.MOUNTPOINT.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIATITLE", "MediaTitle"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIADESCRIPTION", "MediaDescription"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIAINFORMATION", "MediaInformation"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIACOPYRIGHT", "MediaCopyright"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIAPRODUCER", "MediaProducer"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIADURATION", "MediaDuration"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIATIMESCALE", "MediaTimeScale"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIATRACKID", "MediaTrackID"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIACONTENTDATE", "MediaContentDate"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIACREATIONTIME", "MediaCreationTime"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIAMODIFICATIONTIME", "MediaModificationTime"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIACREDITS", "MediaCredits"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASIZE", "MediaSize"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIAFORMATENCODINGCODE", "MediaFormatEncodingCode"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIAFORMATENCODING", "MediaFormatEncoding"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIAUSERDATA", "MediaUserData"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIALANGUAGE", "MediaLanguage"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIABITRATE", "MediaBitRate"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIACATEGORY", "MediaCategory"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIAAUTHORINGTOOL", "MediaAuthoringTool"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEURL", "MediaSourceURL"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEPROTOCOL", "MediaSourceProtocol"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEMIMETYPE", "MediaSourceMimeType"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEDIRECTORY", "MediaSourceDirectory"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEFILENAME", "MediaSourceFilename"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEFILEFORMAT", "MediaSourceFileFormat"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCEFILEFORMATCODE", "MediaSourceFileFormatCode"
    }, {
      "AttributeLabel.INTERMEDIASOURCE.MEDIASOURCESTREAMABLE", "MediaSourceStreamable"
    }, {
      "AttributeLabel.INTERMEDIAMOVIE.MOVIEDIRECTOR", "MovieDirector"
    }, {
      "AttributeLabel.INTERMEDIAMOVIE.MOVIECAST", "MovieCast"
    }, {
      "AttributeLabel.INTERMEDIAMOVIE.MOVIEEDITINFORMATION", "MovieEditInformation"
    }, {
      "AttributeLabel.INTERMEDIAMOVIE.MOVIEWARNING", "MovieWarning"
    }, {
      "AttributeLabel.INTERMEDIAAUDIO.AUDIOBITSPERSAMPLE", "AudioBitsPerSample"
    }, {
      "AttributeLabel.INTERMEDIAAUDIO.AUDIOSAMPLERATE", "AudioSampleRate"
    }, {
      "AttributeLabel.INTERMEDIAAUDIO.AUDIONUMCHANNELS", "AudioNumChannels"
    }, {
      "AttributeLabel.INTERMEDIAAUDIO.AUDIOARTIST", "AudioArtist"
    }, {
      "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKMINUTE", "AudioCdTrackMinute"
    }, {
      "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKSECOND", "AudioCdTrackSecond"
    }, {
      "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKFRAME", "AudioCdTrackFrame"
    }, {
      "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKLBA", "AudioCdTrackLBA"
    }, {
      "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKCDID", "AudioCdTrackCDID"
    }, {
      "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKALBUM", "AudioCdTrackAlbum"
    }, {
      "AttributeLabel.INTERMEDIAAUDIOCDTRACK.AUDIOCDTRACKDURATION", "AudioCdTrackDuration"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEOFRAMERATE", "VideoFrameRate"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEOFRAMESIZE", "VideoFrameSize"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEOSRCHEIGHT", "VideoSRCHeight"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEOSRCWIDTH", "VideoSRCWidth"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEOHORIZONTALRES", "VideoHorizontalRes"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEOVERTICALRES", "VideoVerticalRes"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEOISGRAYSCALE", "VideoIsGrayScale"
    }, {
      "AttributeLabel.INTERMEDIAVIDEO.VIDEODEPTH", "VideoDepth"
    }, {
      "AttributeLabel.INTERMEDIAIMAGE.IMAGEHEIGHT", "ImageHeight"
    }, {
      "AttributeLabel.INTERMEDIAIMAGE.IMAGEWIDTH", "ImageWidth"
    }, {
      "AttributeLabel.INTERMEDIAIMAGE.IMAGECOUNT", "ImageCount"
    }, {
      "AttributeLabel.INTERMEDIAIMAGE.IMAGEPIXELFORMAT", "ImagePixelFormat"
    }, {
      "AttributeLabel.INTERMEDIAIMAGE.IMAGEBITSPERPIXEL", "ImageBitsPerPixel"
    }, {
      "AttributeLabel.INTERMEDIAIMAGE.IMAGEHORIZONTALRES", "ImageHorizontalRes"
    }, {
      "AttributeLabel.INTERMEDIAIMAGE.IMAGEVERTICALRES", "ImageVerticalRes"
    }, {
      "AttributeLabel.FAMILY.PRIMARYVERSIONSERIES", "PrimaryVersionSeries"
    }, {
      "AttributeLabel.FAMILY.DEFAULTVERSIONDESCRIPTION", "DefaultVersionDescription"
    }, {
      "AttributeLabel.VERSIONSERIES.DEFAULTVERSIONDESCRIPTION", "DefaultVersionDescription"
    }, {
      "AttributeLabel.VERSIONSERIES.LASTVERSIONDESCRIPTION", "LastVersionDescription"
    }, {
      "AttributeLabel.VERSIONSERIES.RESERVOR", "Reservor"
    }, {
      "AttributeLabel.VERSIONSERIES.RESERVATIONDATE", "ReservationDate"
    }, {
      "AttributeLabel.VERSIONSERIES.RESERVATIONCOMMENT", "ReservationComment"
    }, {
      "AttributeLabel.VERSIONSERIES.WORKPATH", "WorkPath"
    }, {
      "AttributeLabel.VERSIONSERIES.VERSIONLIMIT", "VersionLimit"
    }, {
      "AttributeLabel.VERSIONSERIES.PENDINGPUBLICOBJECT", "PendingPublicObject"
    }, {
      "AttributeLabel.TEMPLATE.CLASSNAME", "null"
    }, {
      "AttributeLabel.TEMPLATE.TEMPLATECONTENT", "TemplateContent"
    }, {
      "AttributeLabel.TEMPLATE.CLASSNAME", "ClassName"
    }, {
      "AttributeLabel.USERPROFILE.DIRECTORYUSER", "DirectoryUser"
    }, {
      "AttributeLabel.PRIMARYUSERPROFILE.HOMEFOLDER", "HomeFolder"
    }, {
      "AttributeLabel.PRIMARYUSERPROFILE.DEFAULTACLS", "DefaultACLs"
    }, {
      "AttributeLabel.PRIMARYUSERPROFILE.DEFAULTADMINISTRATIONGROUP", "DefaultAdministrationGroup"
    }, {
      "AttributeLabel.PRIMARYUSERPROFILE.READINDICATIONSTATE", "ReadIndicationState"
    }, {
      "AttributeLabel.PRIMARYUSERPROFILE.READINDICATIONENABLED", "ReadIndicationEnabled"
    }, {
      "AttributeLabel.PRIMARYUSERPROFILE.CONTENTQUOTA", "ContentQuota"
    }, {
      "AttributeLabel.EXTENDEDUSERPROFILE.APPLICATION", "Application"
    }, {
      "AttributeLabel.EMAILUSERPROFILE.EMAILADDRESS", "EmailAddress"
    }, {
      "AttributeLabel.EMAILUSERPROFILE.MAILDIRECTORYLOCATION", "MailDirectoryLocation"
    }, {
      "AttributeLabel.EMAILUSERPROFILE.SUBSCRIPTIONLIST", "SubscriptionList"
    }, {
      "AttributeLabel.PORTLETUSERPROFILE.LINKCOUNT", "LinkCount"
    }, {
      "AttributeLabel.PORTLETUSERPROFILE.EXPANDFOLDERS", "ExpandFolders"
    }, {
      "AttributeLabel.PORTLETUSERPROFILE.FOLDERITEMCOUNT", "FolderItemCount"
    }, {
      "AttributeLabel.PORTLETUSERPROFILE.QUOTADISPLAYED", "QuotaDisplayed"
    }, {
      "AttributeLabel.PORTLETUSERPROFILE.SEARCHDISPLAYED", "SearchDisplayed"
    }, {
      "AttributeLabel.PORTLETUSERPROFILE.ITEMLISTDISPLAYED", "ItemListDisplayed"
    }, {
      "AttributeLabel.PORTLETUSERPROFILE.ITEMLIST", "ItemList"
    }, {
      "AttributeLabel.NODECONFIGURATION.ACTIVE", "Active"
    }, {
      "AttributeLabel.NODECONFIGURATION.LOCATOR", "Locator"
    }, {
      "AttributeLabel.NODECONFIGURATION.SERVERS", "Servers"
    }, {
      "AttributeLabel.NODECONFIGURATION.SERVICES", "Services"
    }, {
      "AttributeLabel.NODECONFIGURATION.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.VERSIONDESCRIPTION.VERSIONSERIES", "VersionSeries"
    }, {
      "AttributeLabel.VERSIONDESCRIPTION.PUBLICOBJECT", "PublicObject"
    }, {
      "AttributeLabel.VERSIONDESCRIPTION.VERSIONNUMBER", "VersionNumber"
    }, {
      "AttributeLabel.VERSIONDESCRIPTION.VERSIONLABEL", "VersionLabel"
    }, {
      "AttributeLabel.VERSIONDESCRIPTION.REVISIONCOMMENT", "RevisionComment"
    }, {
      "AttributeLabel.PROPERTY.NAME", "Name"
    }, {
      "AttributeLabel.PROPERTY.BUNDLE", "Bundle"
    }, {
      "AttributeLabel.PROPERTY.DATATYPE", "DataType"
    }, {
      "AttributeLabel.PROPERTY.BOOLEANVALUE", "BooleanValue"
    }, {
      "AttributeLabel.PROPERTY.INTEGERVALUE", "IntegerValue"
    }, {
      "AttributeLabel.PROPERTY.LONGVALUE", "LongValue"
    }, {
      "AttributeLabel.PROPERTY.DOUBLEVALUE", "DoubleValue"
    }, {
      "AttributeLabel.PROPERTY.STRINGVALUE", "StringValue"
    }, {
      "AttributeLabel.PROPERTY.DATEVALUE", "DateValue"
    }, {
      "AttributeLabel.PROPERTY.SCHEMAOBJECTVALUE", "SchemaObjectValue"
    }, {
      "AttributeLabel.PROPERTY.SYSTEMOBJECTVALUE", "SystemObjectValue"
    }, {
      "AttributeLabel.PROPERTY.PUBLICOBJECTVALUE", "PublicObjectValue"
    }, {
      "AttributeLabel.PROPERTY.DIRECTORYOBJECTVALUE", "DirectoryObjectValue"
    }, {
      "AttributeLabel.PROPERTY.BOOLEANVALUES", "BooleanValues"
    }, {
      "AttributeLabel.PROPERTY.INTEGERVALUES", "IntegerValues"
    }, {
      "AttributeLabel.PROPERTY.LONGVALUES", "LongValues"
    }, {
      "AttributeLabel.PROPERTY.DOUBLEVALUES", "DoubleValues"
    }, {
      "AttributeLabel.PROPERTY.STRINGVALUES", "StringValues"
    }, {
      "AttributeLabel.PROPERTY.DATEVALUES", "DateValues"
    }, {
      "AttributeLabel.PROPERTY.SCHEMAOBJECTVALUES", "SchemaObjectValues"
    }, {
      "AttributeLabel.PROPERTY.SYSTEMOBJECTVALUES", "SystemObjectValues"
    }, {
      "AttributeLabel.PROPERTY.PUBLICOBJECTVALUES", "PublicObjectValues"
    }, {
      "AttributeLabel.PROPERTY.DIRECTORYOBJECTVALUES", "DirectoryObjectValues"
    }, {
      "AttributeLabel.VALUEDOMAINPROPERTYBUNDLE.DOMAINTYPE", "DomainType"
    }, {
      "AttributeLabel.CONTENTQUOTA.ALLOCATEDSTORAGE", "AllocatedStorage"
    }, {
      "AttributeLabel.CONTENTQUOTA.CONSUMEDSTORAGE", "ConsumedStorage"
    }, {
      "AttributeLabel.CONTENTQUOTA.ENABLED", "Enabled"
    }, {
      "AttributeLabel.CONTENTQUOTA.ASSOCIATEDPUBLICOBJECT", "AssociatedPublicObject"
    }, {
      "AttributeLabel.CONTENTQUOTA.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.SERVER.NODENAME", "NodeName"
    }, {
      "AttributeLabel.SERVER.SERVERTYPE", "ServerType"
    }, {
      "AttributeLabel.SERVER.MANAGER", "Manager"
    }, {
      "AttributeLabel.SERVERDETAIL.SERVER", "Server"
    }, {
      "AttributeLabel.SERVERDETAIL.READONLY", "ReadOnly"
    }, {
      "AttributeLabel.SERVERDETAIL.SERVERDETAILTYPE", "ServerDetailType"
    }, {
      "AttributeLabel.SERVERREQUEST.SERVERDETAIL", "ServerDetail"
    }, {
      "AttributeLabel.SERVERCONFIGURATION.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.SERVICECONFIGURATION.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.DIRECTORYUSER.DISTINGUISHEDNAME", "DistinguishedName"
    }, {
      "AttributeLabel.DIRECTORYUSER.ADMINENABLED", "AdminEnabled"
    }, {
      "AttributeLabel.DIRECTORYUSER.SYSTEMADMINENABLED", "SystemAdminEnabled"
    }, {
      "AttributeLabel.DIRECTORYUSER.CREDENTIALMANAGER", "CredentialManager"
    }, {
      "AttributeLabel.DIRECTORYUSER.UNIQUENAME", "UniqueName"
    }, {
      "AttributeLabel.DIRECTORYGROUP.ALLMEMBERS", "AllMembers"
    }, {
      "AttributeLabel.DIRECTORYGROUP.OWNERUNIQUENAME", "OwnerUniqueName"
    }, {
      "AttributeLabel.DIRECTORYGROUP.CONTENTQUOTA", "ContentQuota"
    }, {
      "AttributeLabel.ADMINISTRATIONGROUP.UNIQUENAME", "UniqueName"
    }, {
      "InverseAttributeLabel.ADMINISTRATIONGROUP.UniqueName", "UNIQUENAME"
    }, {
      "InstanceLabel.VALUEDEFAULT.DefaultContentMedia", "DefaultContentMedia"
    }, {
      "InverseInstanceLabel.VALUEDEFAULT.DefaultContentMedia", "DefaultContentMedia"
    }, {
      "InverseInstanceLabel.CLASSOBJECT.TEMPLATE", "Template"
    }, {
      "InstanceLabel.SYSTEMACCESSCONTROLLIST.Private", "Private"
    }, {
      "InstanceLabel.SYSTEMACCESSCONTROLLIST.Public", "Public"
    }, {
      "InstanceLabel.SYSTEMACCESSCONTROLLIST.Protected", "Protected"
    }, {
      "InstanceLabel.SYSTEMACCESSCONTROLLIST.Published", "Published"
    }, {
      "NLS_MessageUnavailable", "Mensaje no disponible"
    }, {
      "NLS_MessageUnavailableList", "Mensaje no disponible: {0} {1} {2} {3} {4} {5} {6} {7} {8} {9}"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-6", "\u00c1rabe (ISO-8859-6)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1256", "\u00c1rabe (Windows-1256)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-4", "B\u00e1ltico (ISO-8859-4)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1257", "B\u00e1ltico (Windows-1257)"
    }, {
      "IFS.REPOS.CHARACTERSET.IBM852", "Centroeuropeo (IBM852)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-2", "Centroeuropeo (ISO-8859-2)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1250", "Centroeuropeo (Windows-1250)"
    }, {
      "IFS.REPOS.CHARACTERSET.GB2312", "Chino Simplificado (GB2312)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-936", "Chino Simplificado (Windows-936)"
    }, {
      "IFS.REPOS.CHARACTERSET.BIG5", "Chino Tradicional (Big5)"
    }, {
      "IFS.REPOS.CHARACTERSET.EUC-TW", "Chino Tradicional (EUC-TW)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-950", "Chino Tradicional (Windows-950)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-2022-CN", "Chino (ISO-2022-CN)"
    }, {
      "IFS.REPOS.CHARACTERSET.IBM866", "Cir\u00edlico (IBM866)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-5", "Cir\u00edlico (ISO-8859-5)"
    }, {
      "IFS.REPOS.CHARACTERSET.KOI8-R", "Cir\u00edlico (KOI8-R)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1251", "Alfabeto Cir\u00edlico (Windows-1251)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-7", "Griego (ISO-8859-7)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1253", "Griego (Windows-1253)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-8", "Hebreo (ISO-8859-8)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1255", "Hebreo (Windows-1255)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-2022-JP", "Japon\u00e9s (ISO-2022-JP)"
    }, {
      "IFS.REPOS.CHARACTERSET.EUC-JP", "Japon\u00e9s (EUC-JP)"
    }, {
      "IFS.REPOS.CHARACTERSET.SHIFT_JIS", "Japon\u00e9s (SHIFT_JIS)"
    }, {
      "IFS.REPOS.CHARACTERSET.KS_C_5601-1987", "Coreano (KS_C_5601-1987)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-2022-KR", "Coreano (ISO-2022-KR)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-949", "Coreano (Windows-949)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-3", "Sudeuropeo (ISO-8859-3)"
    }, {
      "IFS.REPOS.CHARACTERSET.TIS-620", "Tailand\u00e9s (TIS-620)"
    }, {
      "IFS.REPOS.CHARACTERSET.IBM857", "Turco (IBM857)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-9", "Turco (ISO-8859-9)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1254", "Turco (Windows-1254)"
    }, {
      "IFS.REPOS.CHARACTERSET.UTF-8", "Unicode (UTF-8)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1258", "Vietnamita (Windows-1258)"
    }, {
      "IFS.REPOS.CHARACTERSET.ISO-8859-1", "Occidental (ISO-8859-1)"
    }, {
      "IFS.REPOS.CHARACTERSET.WINDOWS-1252", "Occidental (Windows-1252)"
    }, {
      "IFS.REPOS.CHARACTERSET.IBM850", "Occidental (IBM850)"
    }, {
      "IFS.REPOS.LANGUAGE.AMERICAN", "Ingl\u00e9s Americano"
    }, {
      "IFS.REPOS.LANGUAGE.ARABIC", "\u00c1rabe"
    }, {
      "IFS.REPOS.LANGUAGE.BENGALI", "Bengal\u00ed"
    }, {
      "IFS.REPOS.LANGUAGE.BRAZILIAN PORTUGUESE", "Portugu\u00e9s Brasile\u00f1o"
    }, {
      "IFS.REPOS.LANGUAGE.BULGARIAN", "B\u00falgaro"
    }, {
      "IFS.REPOS.LANGUAGE.CANADIAN FRENCH", "Franc\u00e9s Canadiense"
    }, {
      "IFS.REPOS.LANGUAGE.CATALAN", "Catal\u00e1n"
    }, {
      "IFS.REPOS.LANGUAGE.CROATIAN", "Croata"
    }, {
      "IFS.REPOS.LANGUAGE.CZECH", "Checo"
    }, {
      "IFS.REPOS.LANGUAGE.DANISH", "Dan\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.DUTCH", "Holand\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.EGYPTIAN", "Egipcio"
    }, {
      "IFS.REPOS.LANGUAGE.ENGLISH", "Ingl\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.ESTONIAN", "Estonio"
    }, {
      "IFS.REPOS.LANGUAGE.FINNISH", "Fin\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.FRENCH", "Franc\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.GERMAN", "Alem\u00e1n"
    }, {
      "IFS.REPOS.LANGUAGE.GREEK", "Griego"
    }, {
      "IFS.REPOS.LANGUAGE.HEBREW", "Hebreo"
    }, {
      "IFS.REPOS.LANGUAGE.HUNGARIAN", "H\u00fangaro"
    }, {
      "IFS.REPOS.LANGUAGE.ICELANDIC", "Island\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.INDONESIAN", "Indonesio"
    }, {
      "IFS.REPOS.LANGUAGE.ITALIAN", "Italiano"
    }, {
      "IFS.REPOS.LANGUAGE.JAPANESE", "Japon\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.KOREAN", "Coreano"
    }, {
      "IFS.REPOS.LANGUAGE.LATIN AMERICAN SPANISH", "Espa\u00f1ol Latinoamericano"
    }, {
      "IFS.REPOS.LANGUAGE.LATVIAN", "Let\u00f3n"
    }, {
      "IFS.REPOS.LANGUAGE.LITHUANIAN", "Lituano"
    }, {
      "IFS.REPOS.LANGUAGE.MALAY", "Malayo"
    }, {
      "IFS.REPOS.LANGUAGE.MEXICAN SPANISH", "Espa\u00f1ol Mexicano"
    }, {
      "IFS.REPOS.LANGUAGE.NORWEGIAN", "Noruego"
    }, {
      "IFS.REPOS.LANGUAGE.POLISH", "Polaco"
    }, {
      "IFS.REPOS.LANGUAGE.PORTUGUESE", "Portugu\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.ROMANIAN", "Rumano"
    }, {
      "IFS.REPOS.LANGUAGE.RUSSIAN", "Ruso"
    }, {
      "IFS.REPOS.LANGUAGE.SIMPLIFIED CHINESE", "Chino Simplificado"
    }, {
      "IFS.REPOS.LANGUAGE.SLOVAK", "Eslovaco"
    }, {
      "IFS.REPOS.LANGUAGE.SLOVENIAN", "Esloveno"
    }, {
      "IFS.REPOS.LANGUAGE.SPANISH", "Espa\u00f1ol"
    }, {
      "IFS.REPOS.LANGUAGE.SWEDISH", "Sueco"
    }, {
      "IFS.REPOS.LANGUAGE.THAI", "Tailand\u00e9s"
    }, {
      "IFS.REPOS.LANGUAGE.TRADITIONAL CHINESE", "Chino Tradicional"
    }, {
      "IFS.REPOS.LANGUAGE.TURKISH", "Turco"
    }, {
      "IFS.REPOS.LANGUAGE.UKRAINIAN", "Ucraniano"
    }, {
      "IFS.REPOS.LANGUAGE.VIETNAMESE", "Vietnamita"
    }, {
      "IFS.REPOS.LOCALE.AMERICAN", "Ingl\u00e9s Americano (en-US)"
    }, {
      "IFS.REPOS.LOCALE.ARABIC", "\u00c1rabe (ar)"
    }, {
      "IFS.REPOS.LOCALE.BENGALI", "Bengal\u00ed (bn)"
    }, {
      "IFS.REPOS.LOCALE.BRAZILIAN PORTUGUESE", "Portugu\u00e9s Brasile\u00f1o (pt-BR)"
    }, {
      "IFS.REPOS.LOCALE.BULGARIAN", "B\u00falgaro (bg)"
    }, {
      "IFS.REPOS.LOCALE.CANADIAN FRENCH", "Franc\u00e9s Canadiense (fr-CA)"
    }, {
      "IFS.REPOS.LOCALE.CATALAN", "Catal\u00e1n (ca)"
    }, {
      "IFS.REPOS.LOCALE.CROATIAN", "Croata (hr)"
    }, {
      "IFS.REPOS.LOCALE.CZECH", "Checo (cs)"
    }, {
      "IFS.REPOS.LOCALE.DANISH", "Dan\u00e9s (da)"
    }, {
      "IFS.REPOS.LOCALE.DUTCH", "Holand\u00e9s (nl)"
    }, {
      "IFS.REPOS.LOCALE.EGYPTIAN", "Egipcio (ar-EG)"
    }, {
      "IFS.REPOS.LOCALE.ENGLISH", "Ingl\u00e9s (en-GB)"
    }, {
      "IFS.REPOS.LOCALE.ESTONIAN", "Estonio (et)"
    }, {
      "IFS.REPOS.LOCALE.FINNISH", "Fin\u00e9s (fi)"
    }, {
      "IFS.REPOS.LOCALE.FRENCH", "Franc\u00e9s (fr)"
    }, {
      "IFS.REPOS.LOCALE.GERMAN", "Alem\u00e1n (de)"
    }, {
      "IFS.REPOS.LOCALE.GREEK", "Griego (el)"
    }, {
      "IFS.REPOS.LOCALE.HEBREW", "Hebreo (he)"
    }, {
      "IFS.REPOS.LOCALE.HUNGARIAN", "H\u00fangaro (hu)"
    }, {
      "IFS.REPOS.LOCALE.ICELANDIC", "Island\u00e9s (is)"
    }, {
      "IFS.REPOS.LOCALE.INDONESIAN", "Indonesio (in)"
    }, {
      "IFS.REPOS.LOCALE.ITALIAN", "Italiano (it)"
    }, {
      "IFS.REPOS.LOCALE.JAPANESE", "Japon\u00e9s (ja)"
    }, {
      "IFS.REPOS.LOCALE.KOREAN", "Coreano (ko)"
    }, {
      "IFS.REPOS.LOCALE.LATIN AMERICAN SPANISH", "Espa\u00f1ol Latinoamericano (es)"
    }, {
      "IFS.REPOS.LOCALE.LATVIAN", "Let\u00f3n (lv)"
    }, {
      "IFS.REPOS.LOCALE.LITHUANIAN", "Lituano (lt)"
    }, {
      "IFS.REPOS.LOCALE.MALAY", "Malayo (ms)"
    }, {
      "IFS.REPOS.LOCALE.MEXICAN SPANISH", "Espa\u00f1ol Mexicano (es-MX)"
    }, {
      "IFS.REPOS.LOCALE.NORWEGIAN", "Noruego (no)"
    }, {
      "IFS.REPOS.LOCALE.POLISH", "Polaco (pl)"
    }, {
      "IFS.REPOS.LOCALE.PORTUGUESE", "Portugu\u00e9s (pt)"
    }, {
      "IFS.REPOS.LOCALE.ROMANIAN", "Rumano (ro)"
    }, {
      "IFS.REPOS.LOCALE.RUSSIAN", "Ruso (ru)"
    }, {
      "IFS.REPOS.LOCALE.SIMPLIFIED CHINESE", "Chino Simplificado (zh-CN)"
    }, {
      "IFS.REPOS.LOCALE.SLOVAK", "Eslovaco (sk)"
    }, {
      "IFS.REPOS.LOCALE.SLOVENIAN", "Esloveno (sl)"
    }, {
      "IFS.REPOS.LOCALE.SPANISH", "Espa\u00f1ol (es-ES)"
    }, {
      "IFS.REPOS.LOCALE.SWEDISH", "Sueco (sv)"
    }, {
      "IFS.REPOS.LOCALE.THAI", "Tailand\u00e9s (th)"
    }, {
      "IFS.REPOS.LOCALE.TRADITIONAL CHINESE", "Chino Tradicional (zh-TW)"
    }, {
      "IFS.REPOS.LOCALE.TURKISH", "Turco (tr)"
    }, {
      "IFS.REPOS.LOCALE.UKRAINIAN", "Ucraniano (uk)"
    }, {
      "IFS.REPOS.LOCALE.VIETNAMESE", "Vietnamita (vi)"
    }
  };

}
