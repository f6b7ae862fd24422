/*
 * Reads a lot file from a fixed path as UTF-8 and converts it to XML through the inherited static
 * converter, with lot id 2. It then writes the XML to a fixed path, printing the message on
 * conversion failure.
 */
package br.com.zenmeren.conversor.txt;

import br.com.zenmeren.util.Arquivo;

import java.io.File;
import java.io.IOException;

public class ConversorTxtXmlOpenSolution extends ConversorTxtXml{

    private ConversorTxtXmlOpenSolution(){
        super();
    }

    /**
     * Delegates to ConversorTxtXml.converter, which builds a plain ConversorTxtXml rather than
     * this subclass.
     */
    public static String converter(String conteudoTxt, long idLote) throws FalhaArquivoException{
        return ConversorTxtXml.converter(conteudoTxt, idLote);
    }

    public static void main(String[] args) {
        try {
        	File f = new File("C:/Documents and Settings/usuario/Desktop/Notas/LOTE-3807.txt");
            String xml = ConversorTxtXmlOpenSolution.converter(Arquivo.getConteudos(f,"UTF-8"), 2);
            
            try {
				Arquivo.salvarArquivo(new File("C:/Documents and Settings/usuario/Desktop/Notas/LOTE-3807.xml"), xml);
			} catch (IOException e) {
				e.printStackTrace();
			}
        } catch (FalhaArquivoException e1) {
            System.out.println(e1.getMessage());
        }
        
    }
}
