package br.com.zenmeren.dadfe.preimpressao.venda;

/**
 * Parte do objeto de pre-impressao; nenhum membro e usado no codigo.
 */
public class VendaBean {
}
