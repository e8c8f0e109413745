package oracle.ifs.common.remoted.socket;

class Channel$1
{ 
}
