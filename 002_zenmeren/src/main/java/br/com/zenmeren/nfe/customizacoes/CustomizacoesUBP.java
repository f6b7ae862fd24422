package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Duplicata;

import java.util.List;

public class CustomizacoesUBP {
    
    /*
    * Retorna a primeira duplicata, ou uma duplicata vazia se a lista estiver vazia.
    */
    
    public static Duplicata getDup(List<Duplicata> duplicatas){
        // The empty Duplicata keeps the result non-null. A null list throws.
        Duplicata dup = new Duplicata();

        if(duplicatas.size() >= 1){ 
            dup = duplicatas.get(0);
        }
        
        return dup;
    }
}
