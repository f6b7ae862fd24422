/*
 * Static helpers that turn invoice data into printable text. They build "Lt: .../Q: ..." strings
 * from medication batch lists and return the first medication's validity date and vpmc. They pick
 * instalments (Duplicata) by position with an empty fallback and format the first instalment's due
 * date. They also join observation entries whose keys are a common base followed by 1, 2, 3 and so
 * on. Each method works only on its arguments; getTextoConcatenadoObsCont finds keys through
 * getValueIgnoreCase, and no state is shared beyond the logger.
 */
package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Duplicata;
import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Numero;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CustomizacoesUtils {
    
    private final static Logger log = Logger.getLogger(CustomizacoesUtils.class);

    /*
    * Captura os Números de Lotes vinculados ao medicamento.
    * Caso a lista esteja vazia, retorna "".
    * Caso contrário, retorna os lotes e quantidades separados por ", ".
    */
    public static String getNlote(List<Medicamentos> med) {
        
        if (med.size() > 0){
            StringBuilder sb = new StringBuilder();
            
            for(int i = 0; i < med.size(); i++){
                if(i > 0){
                    sb.append(", ");
                }
                // Each entry reads "Lt: <nlote>/Q: <qlote>". The quantity is converted to float
                // and formatted by Numero.formatar with pattern "#,##0", which has no decimal
                // places.
                sb.append("Lt: ").append(med.get(i).getNlote()).append("/Q: ").append(Numero.formatar(med.get(i).getQlote().floatValue(), "#,##0"));
            }
            return sb.toString();
        }else{
            log.debug("Lista de medicamentos vazia");
            return "";
        }
    }   
    
    /**
     * Same as getNlote, but it shows the quantity with pattern "#,##0.000" and appends "/Dt. Val.:
     * " with the validity date as dd/MM/yyyy. Entries are joined by ", ", and an empty list gives
     * "".
     */
    public static String getNloteWithDVal(List<Medicamentos> med){
    	if (med.size() > 0){
            StringBuilder sb = new StringBuilder();
            
            for(int i = 0; i < med.size(); i++){
                if(i > 0){
                    sb.append(", ");
                }
                sb.append("Lt: ").append(med.get(i).getNlote()).append("/Q: ").append(Numero.formatar(med.get(i).getQlote().floatValue(), "#,##0.000")).append("/Dt. Val.: ").append(Data.formatar(med.get(i).getDval(), "dd/MM/yyyy"));
            }
            return sb.toString();
        }else{
            log.debug("Lista de medicamentos vazia");
            return "";
        }
    	
    }
    
    /**
     * Only the first medication's validity date is used; the others are ignored. Returns "" for an
     * empty list.
     */
    public static String getDval(List<Medicamentos> med) {
        
        if(med.size() > 0){
            String formato = "dd/MM/yyyy";
            return Data.formatar(med.get(0).getDval(), formato);
        }else{
            log.debug("Lista de medicamentos vazia");
            return "";
        }
    }

    /**
     * Returns the first medication's vpmc, or null for an empty list, so callers must handle null.
     */
    public static Double getVpmc(List<Medicamentos> med) {
        
        if(med.size() > 0){
            return med.get(0).getVpmc();
        }else{
            log.debug("Lista de medicamentos vazia");
            return null;
        }
    }
    
    /**
     * getDup1 to getDup12 each return the instalment at their 1-based position (index = position
     * minus 1), or a new empty Duplicata when the list is shorter. For example, getDup3 on a
     * two-item list returns an empty one.
     */
    public static Duplicata getDup1(List<Duplicata> duplicatas){
        Duplicata dup1 = new Duplicata();

        if(duplicatas.size() >= 1){ 
            dup1 = duplicatas.get(0);
        }
        
        return dup1;
    }

    /**
     * Unlike CustomizacoesTita.getVencDup, "À VISTA" is returned only when the first due date
     * equals data to the millisecond; an earlier due date is formatted as dd/MM/yyyy. Returns ""
     * for an empty list or a null data.
     */
    public static String getVencDup1(List<Duplicata> duplicatas, Date data){ // 0 é a primeira data/parcela
        Duplicata dup1 = new Duplicata();

        if(duplicatas.size() >= 1){ 
            if(data != null){
                dup1 = duplicatas.get(0);
                if(dup1.getDuplicataVencimento().compareTo(data) == 0 ){
                    return "À VISTA";
                }else{

                    String formato = "dd/MM/yyyy";
                    // Created per call; SimpleDateFormat instances hold mutable state and must not
                    // be shared across threads.
                    SimpleDateFormat formatter = new SimpleDateFormat(formato);
                    return formatter.format(dup1.getDuplicataVencimento());
                }
            }
        }
        return "";
    }
    
    public static Duplicata getDup2(List<Duplicata> duplicatas){
        Duplicata dup2 = new Duplicata();

        if(duplicatas.size() >= 2){ 
            dup2 = duplicatas.get(1);
        }
        
        return dup2;
    }
    
    public static Duplicata getDup3(List<Duplicata> duplicatas){
        Duplicata dup3 = new Duplicata();

        if(duplicatas.size() >= 3){ 
            dup3 = duplicatas.get(2);
        }
        
        return dup3;
    }

    public static Duplicata getDup4(List<Duplicata> duplicatas){
        Duplicata dup4 = new Duplicata();

        if(duplicatas.size() >= 4){ 
            dup4 = duplicatas.get(3);
        }
        
        return dup4;
    }
    
    public static Duplicata getDup5(List<Duplicata> duplicatas){
        Duplicata dup5 = new Duplicata();

        if(duplicatas.size() >= 5){ 
            dup5 = duplicatas.get(4);
        }
        
        return dup5;
    }

    public static Duplicata getDup6(List<Duplicata> duplicatas){
        Duplicata dup6 = new Duplicata();

        if(duplicatas.size() >= 6){ 
            dup6 = duplicatas.get(5);
        }
        
        return dup6;
    }
    
    public static Duplicata getDup7(List<Duplicata> duplicatas){
        Duplicata dup7 = new Duplicata();

        if(duplicatas.size() >= 7){ 
            dup7 = duplicatas.get(6);
        }
        
        return dup7;
    }
    
    public static Duplicata getDup8(List<Duplicata> duplicatas){
        Duplicata dup8 = new Duplicata();

        if(duplicatas.size() >= 8){ 
            dup8 = duplicatas.get(7);
        }
        
        return dup8;
    }
    
    public static Duplicata getDup9(List<Duplicata> duplicatas){
        Duplicata dup9 = new Duplicata();

        if(duplicatas.size() >= 9){ 
            dup9 = duplicatas.get(8);
        }
        
        return dup9;
    }

    public static Duplicata getDup10(List<Duplicata> duplicatas){
        Duplicata dup10 = new Duplicata();

        if(duplicatas.size() >= 10){ 
            dup10 = duplicatas.get(9);
        }
        
        return dup10;
    }
    
    public static Duplicata getDup11(List<Duplicata> duplicatas){
        Duplicata dup11 = new Duplicata();

        if(duplicatas.size() >= 11){ 
            dup11 = duplicatas.get(10);
        }
        
        return dup11;
    }
    
    public static Duplicata getDup12(List<Duplicata> duplicatas){
        Duplicata dup12 = new Duplicata();

        if(duplicatas.size() >= 12){ 
            dup12 = duplicatas.get(11);
        }
        
        return dup12;
    }
    
    /**
     * Joins the values stored under chaveBase+"1", chaveBase+"2" and so on, with keys matched
     * ignoring case and values trimmed and separated by single spaces. The scan stops at the first
     * missing number or null value, so later keys are ignored. With chaveBase "OBS" and entries
     * obs1=" a ", OBS2="b", OBS4="d", the result is "a b". Returns "" when key 1 is absent or the
     * map is null or empty.
     */
    public static String getTextoConcatenadoObsCont(Map<String, String> mapObs, String chaveBase ){
    	 final StringBuilder sb = new StringBuilder(255);
         
         sb.append("");
         String aux;

         // Each step rebuilds the key and rescans the whole map, so the cost grows with the number
         // of keys found times the map size.
         for (int i = 1; ((aux = (getValueIgnoreCase(mapObs, new StringBuilder(chaveBase).append(i).toString()))) != null); i++) {
                 // The separator goes before every value after the first.
                 if (i > 1) {
                     sb.append(" ");
                 }          
                 sb.append(aux.trim());
         }
         
         return sb.toString();
    }
    
    /**
     * Linear scan for the first entry whose non-null key equals key ignoring case. If some keys
     * differ only in case, the map's iteration order decides which value wins. A null or empty
     * map, no match, or a matching entry whose value is null all give null.
     */
    public static String getValueIgnoreCase(Map<String, String> mapObs, String key) {
        
        if (mapObs == null || mapObs.size() == 0) {
            return null;
        } else {
        	for (Map.Entry<String, String> entry : mapObs.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(key)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }
    
}
