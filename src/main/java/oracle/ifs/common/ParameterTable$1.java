package oracle.ifs.common;

/**
 * Package-private class that declares no fields, methods or constructors.
 */
class ParameterTable$1 {}
